import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet implements CommandListener {
	public Display d;
	public Form f;
	public Command exit;
	public TextBox login;
	public TextBox pass;
	public Command ok;
	public static Main m;// переменная экземпляра класса Main 
	public int next;//Для определения шага
	/**
	 * Static so Game.paint can read the login without holding a Main reference.
	 */
	public static String ln;//Имя логин
	public static String ps;//Имя пароль
	public Main()//Конструктор класса
	{
		// Keeps the latest constructed instance reachable through the static field.
		m = this;
		d = Display.getDisplay(this);//Инициализация поля d
		exit = new Command("Выход", Command.EXIT, 1);// инициализация данных
		ok = new Command("Далее", Command.ITEM, 1);// инициализация данных
		login = new TextBox("Логин", ln, 20, TextField.ANY);// инициализация данных
		pass = new TextBox("Пароль", ps, 20, TextField.PASSWORD);// инициализация данных
		next = 0;//Начальное значение листа
		ln = "";//Изначально ничего
		ps = "";//Изначально ничего
		f = new Form("Установка");//Инициализация формы с заголовком
		//Выводим инструкцию
		if(next == 0)
		{
			f.append("Здравствуй, Гость! Добро пожаловать в приложение \"Моя сеть\"! Пройдите пожалуйста простую регистрацию. С уважением Иван Петров!");//Добавляем на форму текст
			f.addCommand(exit);//Добавляем на форму кнопку для закрытия формы
			f.addCommand(ok);			//Добавляем на форму кнопку далее
		}
		//Окно ввода логина
		login.addCommand(exit);//Добавляем на форму кнопку для закрытия формы
		login.addCommand(ok);			//Добавляем на форму кнопку далее
		//Окно ввода пароля
		pass.addCommand(exit);//Добавляем на форму кнопку для закрытия формы
		pass.addCommand(ok);			//Добавляем на форму кнопку далее
		
		f.setCommandListener(this);			//Регистрация реакции на нажатия клавиш
		login.setCommandListener(this);//Реакция окна логина
		pass.setCommandListener(this);//Реакция окна пароля
	}
	
	public void startApp()
	{
		// Shows the form again each time the platform starts or resumes the MIDlet.
		d.setCurrent(f);//Отображаем начальный экран
	}
	
	public void pauseApp() {// метод пустой
	}
	
	public void destroyApp(boolean unconditional) {
		// Called both by the platform and from the exit command; it notifies regardless of
		// unconditional.
		notifyDestroyed();
	}
	
	public void commandAction(Command c, Displayable a) {// метод считывает все наши нажатия на клавиши

		if (c == exit) {// проверка на выход
			destroyApp(true);// выходим из приложения
		}

		//Если нажали далее
		if(c == ok)
		{
			//Для пустой формы просим написать логин
			if(next == 0)
			{
				d.setCurrent(login);//Отображаем окно ввода логина
				next = 1;//Переходим на следующий лист
			}
			//Здесь запоминаем введеный ранее логин
			else if(next == 1)
			{	
				d.setCurrent(pass);
				//Запоминаем ввод
				ln = login.getString();				
				next = 2;
			}			
			//Здесь пароль
			else if(next == 2)
			{	
				d.setCurrent(f);				
				ps = pass.getString();
				//Последняя форма с вводом
				f.append("Ваши данные.\nЛогин: " + ln + "\n Пароль: " + ps + "\n");
				next = 3;
			}
			//Финал
			else if(next == 3)
			{

				// Game draws Main.ln on each paint, so ln is read from the login box before this
				// point.
				Game game = new Game();
				d.setCurrent(game);
				
			}
		}
	}

}

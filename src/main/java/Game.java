import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//Данный класс отображает игровые элементы
public class Game extends Canvas
{
	public Game()
	{//Полноэкранный режим
		this.setFullScreenMode(true);
	}
	public void paint(Graphics g)
	{//Окрашивание экрана
		g.setColor(255, 0, 0);
		g.fillRect(0, 0, 240, 320);
		//Имя
		g.setColor(0, 0, 0);//Чёрный цвет текста
		g.drawString("Персонаж: "+Main.ln, 90, 90, 20);
		
		// Asking for a repaint inside paint keeps the screen redrawing without pause.
		this.repaint();
	}
}

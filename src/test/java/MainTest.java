/*
 * Runs the Main midlet in a headless MicroEmulator and checks its registration screens and game
 * canvas. Before each test the emulator starts with an in-memory record store and the system class
 * loader, and its display access is kept. Helpers poll until a screen is current, read its two
 * commands and fire them through the screen's listener. Tests walk the greeting form and the login
 * and password fields, exit from each step, and scan a painted 240x320 image.
 */
import static org.junit.Assert.*;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

//Проверки мидлета в эмуляторе без окна
public class MainTest
{
	DisplayAccess da;//Доступ эмулятора к экрану

	@Before
	public void start() throws Exception
	{
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"});
		da = MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	//Ждём до пяти секунд, пока экран не станет таким, как надо
	void await(BooleanSupplier ready) throws InterruptedException
	{
		// 250 tries of 20 ms come to about five seconds; on timeout it returns without failing, so
		// callers assert the state afterwards.
		for (int i = 0; !ready.getAsBoolean() && i < 250; i++)
		{
			Thread.sleep(20);
		}
	}

	//Ждём, пока экран s станет текущим
	void shown(Displayable s) throws InterruptedException
	{
		await(() -> da.getCurrent() == s);
		assertSame(s, da.getCurrent());
	}

	//Ждём экран s и берём его команды: «Выход» и «Далее»
	Command[] commands(Displayable s) throws InterruptedException
	{
		shown(s);
		// Commands are read from the current UI, so the screen must be shown first; Exit is
		// expected at index 0 and Next at index 1.
		Vector ui = da.getCurrentUI().getCommandsUI();
		assertEquals(2, ui.size());
		Command[] c = {((CommandUI) ui.elementAt(0)).getCommand(), ((CommandUI) ui.elementAt(1)).getCommand()};
		assertEquals("Выход", c[0].getLabel());
		assertEquals("Далее", c[1].getLabel());
		return c;
	}

	//Нажатие через слушателя экрана, как клавишей в окне
	void press(Displayable s, String label) throws InterruptedException
	{
		// Any label other than "Выход" selects index 1, the Next command.
		da.commandAction(commands(s)[label.equals("Выход") ? 0 : 1], s);
	}

	String text(Form f, int i)
	{
		return ((StringItem) f.get(i)).getText();
	}

	@Test
	public void startShowsGreetingForm() throws Exception
	{
		Main m = Main.m;
		commands(m.f);
		assertEquals("Установка", m.f.getTitle());
		assertEquals(1, m.f.size());
		assertTrue(text(m.f, 0).startsWith("Здравствуй, Гость! Добро пожаловать"));
	}

	@Test
	public void exitEndsMidletFromEachStep() throws Exception
	{
		// Step 0 exits from the greeting form, 1 from login, 2 from password; each run first
		// presses Next step times.
		for (int step = 0; step < 3; step++)
		{
			if (step > 0)
			{
				start();//Мидлет уже закрыт, запускаем снова
			}
			Main m = Main.m;
			Displayable[] screens = {m.f, m.login, m.pass};
			for (int i = 0; i < step; i++)
			{
				press(screens[i], "Далее");
			}
			assertSame(m, MIDletBridge.getCurrentMIDlet());
			press(screens[step], "Выход");
			assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
		}
	}

	@Test
	public void registrationMovesOneStepPerPress() throws Exception
	{
		Main m = Main.m;
		press(m.f, "Далее");
		m.login.setString("ivan");
		press(m.login, "Далее");
		// The mask checks only the PASSWORD flag, so other constraint bits may also be set.
		assertEquals(TextField.PASSWORD, m.pass.getConstraints() & TextField.PASSWORD);
		m.pass.setString("secret");
		press(m.pass, "Далее");
		// The summary is read from the last item of the greeting form.
		assertEquals("Ваши данные.\nЛогин: ivan\n Пароль: secret\n", text(m.f, m.f.size() - 1));
		assertEquals("ivan", Main.ln);
		assertEquals("secret", Main.ps);
		press(m.f, "Далее");
		await(() -> da.getCurrent() instanceof Game);
		assertTrue(da.getCurrent() instanceof Game);
		assertTrue(da.isFullScreenMode());
	}

	@Test
	public void gameDrawsNameReadableOnRed()
	{
		Main.ln = "ivan";
		Image img = Image.createImage(240, 320);
		new Game().paint(img.getGraphics());
		int[] px = new int[240 * 320];
		img.getRGB(px, 0, 240, 0, 0, 240, 320);
		int h = Font.getDefaultFont().getHeight();
		int text = 0;
		for (int i = 0; i < px.length; i++)
		{
			int x = i % 240, y = i / 240;
			// Alpha is dropped by masking; each non-red pixel must lie at x of 90 or more and
			// within one font line below y 90, e.g. rows 90 to 105 for height 16.
			if ((px[i] & 0xFFFFFF) != 0xFF0000)
			{
				assertTrue("не красный вне текста: " + x + "," + y, x >= 90 && y >= 90 && y < 90 + h);
				text++;
			}
		}
		// More than 50 non-red pixels shows the name was actually drawn.
		assertTrue(text > 50);
	}
}

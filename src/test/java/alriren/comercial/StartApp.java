package alriren.comercial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalTime;

import servidor.Servidor;

/**
 * Starts the app as a user would (README): the server stand-in, then main with its permissions granted and
 * pointed at the stand-in, past the splash; prints the menu and writes target/main.png. -Dusuario=CODE and
 * -Dtipo=TYPE configure a user first (a seller of the stand-in, allowed from 07:00 to 19:00).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		AppHost.newProcess();
		AppHost.grantPermissions();
		String user = System.getProperty("usuario", "");
		Servidor servidor = new Servidor(0, Clock.systemDefaultZone());
		if (!user.isEmpty())
			servidor.vendedores.put(user, new Servidor.Horario(LocalTime.of(7, 0), LocalTime.of(19, 0)));
		servidor.start();
		AppHost.serverUrl = servidor.base();
		AppHost.database("UPDATE CONFIGURACOES SET CD_USUARIO = '" + user.replace("'", "") + "'");
		utils._set_parametro(null, "TIPO_USUARIO", System.getProperty("tipo", ""));
		main m = AppHost.launch(main.class, null);
		AppHost.advance(Duration.ofSeconds(3));
		ListView lv = (ListView) main.mostCurrent._listmenu.getObject();
		System.out.println("Menu (user type " + starter._vtipousuario + "):");
		for (String item : AppHost.rows(lv))
			System.out.println("  " + item);
		View root = m.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/main.png");
		System.out.println("Server stand-in at " + servidor.base() + " (the app's address once a user is configured)");
		servidor.stop();
	}
}

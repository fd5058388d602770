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
import java.time.Duration;

/**
 * Starts the app as a user would (README): main with its permissions granted, past the splash; prints
 * the menu and writes target/main.png. -Dusuario=CODE and -Dtipo=TYPE configure a user first.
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
	}
}

/*
 * Robolectric tests of the main activity, driven through its menu list. Each test writes the user
 * code and user type into the app's configuration, builds main and advances the clock past the
 * splash. It then reads or clicks the menu rows and checks the screen started, the dialog shown or
 * the process state. The helpers share state through main.mostCurrent and the application shadow:
 * click() drives a row, started() consumes the next started intent and message() reads and closes
 * the dialog. The Conexão tests start a local Servidor with a fixed clock and point
 * AppHost.serverUrl at it; tearDown stops it.
 */
package alriren.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Set only by start(), so resume() must follow a start() call; a test that launches through
	 * AppHost.launch leaves it null.
	 */
	ActivityController<main> app;
	/**
	 * Set only by servidor(); tests that never start a server leave it null, which tearDown checks
	 * for.
	 */
	Servidor servidor;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each one begins from AppHost's new-process state with
		// permissions granted before any activity is built.
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	@After
	public void tearDown() {
		if (servidor != null)
			servidor.stop();
	}

	static List<String> menu() {
		// Reads the labels from whichever main instance is current, so after a resume it reflects
		// the rebuilt list.
		return AppHost.rows((ListView) main.mostCurrent._listmenu.getObject());
	}

	/** Starts main as the user (CD_USUARIO) of the type, past the splash. */
	main start(String user, String type) throws Exception {
		// The code is spliced between quotes, so callers pass digits or an empty string.
		AppHost.database("UPDATE CONFIGURACOES SET CD_USUARIO = '" + user + "'");
		utils._set_parametro(null, "TIPO_USUARIO", type);
		app = Robolectric.buildActivity(main.class).setup();
		// setup() only runs the lifecycle to resume; the menu appears after the splash, which
		// needs the clock moved on.
		AppHost.advance(Duration.ofSeconds(3));
		return app.get();
	}

	void resume() {
		// Going through pause and resume makes main rebuild the menu from the parameters changed
		// since start.
		app.pause().resume();
		AppHost.idle();
	}

	static void click(String item) {
		ListView lv = (ListView) main.mostCurrent._listmenu.getObject();
		int i = menu().indexOf(item);
		// The row must be in the menu: indexOf returns -1 otherwise, and getView(-1) fails instead
		// of clicking nothing.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		AppHost.idle();
	}

	static String started() {
		// getNextStartedActivity removes the intent it returns, so each call yields the next
		// screen and null once none is left.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	static AlertDialog shown() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog is a subclass of AlertDialog, so a spinner shown while waiting would
		// otherwise be taken for the message dialog.
		return d == null || !d.isShowing() || d instanceof ProgressDialog ? null : d;
	}

	/** The message of the dialog on screen (then closed), null when none is showing. */
	static String message() {
		AlertDialog d = shown();
		if (d == null)
			return null;
		// Dismissing first makes shown() return null afterwards, so a later dialog is not confused
		// with this one.
		d.dismiss();
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void startShowsTheMenuOfTheUserTypeAndKeepsItOnBack() throws Exception {
		AppHost.database("UPDATE CONFIGURACOES SET CD_USUARIO = '15', NM_USUARIO = 'Ana'");
		utils._set_parametro(null, "TIPO_USUARIO", "6");
		main m = AppHost.launch(main.class, null);
		AppHost.advance(Duration.ofSeconds(3));
		assertEquals(Arrays.asList("Clientes", "Mensagens", "Consultas", "Conexão", "Configuração", "Atualiza Versão", "Sair"), menu());
		// the promoter's smaller font already on the first start
		assertEquals(14f, main.mostCurrent._listmenu.getTwoLinesAndBitmap().Label.getTextSize(), 0.01f);
		// Back is sent as a down and an up event; the activity staying unfinished shows the key is
		// swallowed on the menu screen.
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppHost.idle();
		assertFalse(m.isFinishing());
	}

	@Test
	public void theMenuOfEachOtherUserTypeIsBuiltOnResume() throws Exception {
		// With CONTROLA_VERBA at S, type 2 gets "Controle Verba"; set back to N before the type 4
		// resume, it is absent there.
		utils._set_parametro(null, "CONTROLA_VERBA", "S");
		start("15", "2");
		assertEquals(Arrays.asList("Clientes", "Aprovar/Negar Pedidos", "Mensagens", "Consultas", "Controle Verba", "Acompanhamento",
				"Conexão", "Configuração", "Atualiza Versão", "Sair"), menu());
		utils._set_parametro(null, "TIPO_USUARIO", "4");
		utils._set_parametro(null, "CONTROLA_VERBA", "N");
		resume();
		assertEquals(Arrays.asList("Aprovar/Negar Pedidos", "DashBoard", "Mensagens", "Consultas", "Acompanhamento", "Conexão",
				"Configuração", "Atualiza Versão", "Sair"), menu());
		utils._set_parametro(null, "TIPO_USUARIO", "1");
		resume();
		assertEquals(Arrays.asList("Mensagens", "Consultas", "Acompanhamento", "Conexão", "Configuração", "Atualiza Versão", "Sair"), menu());
		// With the user code cleared, the menu shrinks to the five items that need no user,
		// whatever the type.
		starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET CD_USUARIO = ''");
		resume();
		assertEquals(Arrays.asList("Acompanhamento", "Conexão", "Configuração", "Atualiza Versão", "Sair"), menu());
	}

	@Test
	public void eachMenuItemStartsItsScreen() throws Exception {
		utils._set_parametro(null, "CONTROLA_VERBA", "S");
		start("15", "2");
		// Pairs each label with the activity it must start; Conexão and Sair are left out because
		// they check the network or end the app and are tested below.
		Object[][] screens = {{"Clientes", menuclienteslista.class}, {"Aprovar/Negar Pedidos", consultaaprovacao.class},
				{"Mensagens", consultamensagem.class}, {"Consultas", menuconsultas.class}, {"Controle Verba", listagemverba.class},
				{"Acompanhamento", consultaacompanhamento.class}, {"Configuração", utilsconfiguracao.class},
				{"Atualiza Versão", utilsatualizaversao.class}};
		for (Object[] s : screens) {
			click((String) s[0]);
			assertEquals((String) s[0], ((Class<?>) s[1]).getName(), started());
		}
		// DashBoard is not in the type 2 menu, so the type is switched and the menu rebuilt before
		// clicking it.
		utils._set_parametro(null, "TIPO_USUARIO", "3");
		resume();
		click("DashBoard");
		assertEquals(consultadashboard.class.getName(), started());
	}

	@Test
	public void sairReleasesTheWakeLocksClosesTheDatabaseAndEndsTheApp() throws Exception {
		start("15", "6");
		// main takes a wake lock on start; Sair must release it, close the database and kill the
		// process.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		click("Sair");
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(starter._vsql.IsInitialized());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void withoutNetworkTheServerItemsOnlyTellSo() throws Exception {
		utils._set_parametro(null, "CONTROLA_VERBA", "S");
		start("15", "2");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection, so each server item only shows the message
		// and starts no screen.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (String item : Arrays.asList("Clientes", "Controle Verba", "Conexão")) {
			click(item);
			assertEquals(item, "Aparelho sem conexão de internet", message());
			assertNull(item, started());
		}
	}

	@Test
	public void conexaoWithoutUserOpensTheConfiguration() throws Exception {
		start("", "");
		click("Conexão");
		assertEquals("Usuario não cadastrado....", message());
		assertEquals(utilsconfiguracao.class.getName(), started());
	}

	void servidor(String hora) throws Exception {
		// The clock is fixed at the given UTC hour, so "10:00" falls inside seller 15's hours of
		// 07:00 to 19:00 and "20:00" falls outside.
		servidor = new Servidor(0, Clock.fixed(Instant.parse("2024-05-02T" + hora + ":00Z"), ZoneOffset.UTC));
		servidor.vendedores.put("15", new Servidor.Horario(LocalTime.of(7, 0), LocalTime.of(19, 0)));
		servidor.start();
		AppHost.serverUrl = servidor.base();
	}

	@Test
	public void conexaoInsideTheSellersHoursOpensTheSync() throws Exception {
		servidor("10:00");
		start("15", "2");
		click("Conexão");
		// The check runs off the main thread, so the test waits; peek leaves the intent in place
		// for started() to read.
		AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
		assertEquals(utilscomunicacao2.class.getName(), started());
	}

	@Test
	public void conexaoOutsideTheSellersHoursShowsTheServersAnswer() throws Exception {
		servidor("20:00");
		start("15", "2");
		click("Conexão");
		AppHost.waitUntil(() -> ShadowToast.getLatestToast() != null, 10000);
		assertEquals("Fora do horário permitido (07:00 às 19:00).", ShadowToast.getTextOfLatestToast());
		assertNull(started());
	}

	@Test
	public void conexaoWithTheServerDownShowsTheProblem() throws Exception {
		// No Servidor is started in this test, so the connection attempt fails and only the error
		// dialog appears.
		start("15", "2");
		click("Conexão");
		AppHost.waitUntil(() -> shown() != null, 10000);
		assertEquals("Problema ao tentar conectar com o servidor, por favor tente novamente.", message());
		assertNull(started());
	}
}

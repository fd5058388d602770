/*
 * Drives the promoter visit screen through its whole cycle under Robolectric: opening a new (N) or
 * existing (A) visit, check-in with or without GPS validation, expanding items, taking and
 * removing photos, adding an Outros copy of an item, and saving. abrir builds the visit tables,
 * appends each test's rows and sets the parameters the screen reads as it opens; the screen clears
 * CD_VISITA once loaded. Helpers reach the list and tab bar through digitacaopromotor.mostCurrent,
 * find item views by tags ending in the item index, and judge state by colors, heights and rows
 * read back with sql. Blob photos come from png and hex, camera captures are answered through the
 * launched camera activity, and linked photos are served by a local Servidor.
 */
package alriren.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Clock;
import java.time.Duration;

import javax.imageio.ImageIO;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class DigitacaoPromotorTest {
	/**
	 * Tab and mark colors: AZUL for a step not yet done, VERDE once it is done.
	 */
	static final int AZUL = 0xFF0B4351, VERDE = 0xFF006400;
	/** The visit tables as main.java creates them at its first start. */
	static final String[] TABELAS = {
			"CREATE TABLE visita_promotor (cd_visita INTEGER PRIMARY KEY AUTOINCREMENT, cd_visita_android TEXT, dt_checkin DateTime, dt_checkout DateTime, cd_cliente INT, nr_latitude_in TEXT, nr_longitude_in TEXT, nr_latitude_out TEXT, nr_longitude_out TEXT, id_enviadoItem TEXT DEFAULT (''), id_enviadoFoto TEXT DEFAULT (''), id_sequencia TEXT DEFAULT (''), id_enviado TEXT)",
			"CREATE TABLE visita_promotor_item (cd_item INT, cd_visita INT, foto1 BLOB, foto2 BLOB, id_tipo TEXT DEFAULT (''), ds_observacao TEXT DEFAULT (''), id_enviadoItem TEXT DEFAULT (''), id_enviadoFoto TEXT DEFAULT (''), qt_devolucao TEXT DEFAULT(''), un_devolucao TEXT DEFAULT(''), id_sequencia TEXT DEFAULT (''), cd_produto TEXT DEFAULT(''))",
			"CREATE TABLE operacao_promotor (id INT, descricao TEXT DEFAULT (''))",
			"CREATE TABLE visita_promotor_ruptura (cd_visita INT, cd_item INT, qt_estoque TEXT DEFAULT (''), un_estoque TEXT DEFAULT(''), id_ruptura TEXT DEFAULT (''))",
			"INSERT INTO grupo VALUES (10, 'Nestle'), (20, 'Garoto')",
			"INSERT INTO operacao_promotor VALUES (0, 'Selecione'), (1, 'Reposicao')",
			"INSERT INTO cliente (idCliente, latitude, longitude) VALUES (5, -23.5, -46.6)"};
	/**
	 * Ends after dt_checkin 1000, and each test appends dt_checkout, cd_cliente and id_enviado; -1
	 * as dt_checkout means no checkout yet, and 'E' as id_enviado means already sent.
	 */
	static final String VISITA = "INSERT INTO visita_promotor (cd_visita_android, dt_checkin, dt_checkout, cd_cliente, id_enviado) VALUES ('V1', 1000, ";

	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	/** Opens the visit screen as the client's menu does: "N" new, "A" the visit V1. */
	static digitacaopromotor abrir(String operacao, String... linhas) throws Exception {
		// Test rows go after TABELAS so their inserts find the tables and groups.
		String[] todas = new String[TABELAS.length + linhas.length];
		System.arraycopy(TABELAS, 0, todas, 0, TABELAS.length);
		System.arraycopy(linhas, 0, todas, TABELAS.length, linhas.length);
		AppHost.database(todas);
		utils._set_parametro(null, "OPERACAO_PROMOTOR", operacao);
		utils._set_parametro(null, "CD_VISITA", "V1");
		utils._set_parametro(null, "CODIGO_CLIENTE", "5");
		utils._set_parametro(null, "USUARIO_ACESSO", "15");
		// The screen reads these parameters as it starts, so they must be set before launch.
		return AppHost.launch(digitacaopromotor.class, null);
	}

	static View aba(int i) {
		// Tabs by index: 0 check-in, 1 history, 2 rupture, 3 save, 4 checkout.
		return (View) digitacaopromotor.mostCurrent._astabmenu_horizontal._tabs.Get(i);
	}

	static int cor(View v) {
		// Throws ClassCastException when the background is not a plain color, such as a photo.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	static void tocar(View v) {
		// performClick returns false when no click listener is set, so this also proves the view
		// is tappable.
		assertTrue(v.performClick());
		AppHost.idle();
	}

	/** Taps the title of item i, as the list raises ItemClick. */
	static void tocarItem(int i) {
		// The item's content panel sits inside the list's own panel, whose click the list turns
		// into ItemClick.
		tocar((View) digitacaopromotor.mostCurrent._clvlistagem._getpanel(i).getObject().getParent());
	}

	static int altura(int i) {
		return digitacaopromotor.mostCurrent._clvlistagem._getpanel(i).getHeight();
	}

	/** The view of an item by its tag ("FOTO1_0", ...; a photo link after "__" is ignored). */
	static View view(String tag) {
		for (int i = 0; i < digitacaopromotor.mostCurrent._clvlistagem._getsize(); i++) {
			anywheresoftware.b4a.BA.IterableList l = digitacaopromotor.mostCurrent._clvlistagem._getpanel(i).GetAllViewsRecursive();
			for (int j = 0; j < l.getSize(); j++) {
				View v = (View) l.Get(j);
				// Tags are the kind plus the item index, so FOTO1_0 is the first photo of item 0.
				if (v.getTag() != null && (v.getTag().equals(tag) || v.getTag().toString().startsWith(tag + "__")))
					return v;
			}
		}
		// Reaching this point fails the test instead of returning null.
		throw new AssertionError("no view " + tag);
	}

	static boolean temFoto(String tag) {
		// A shown photo is a bitmap background; an empty slot has a color background.
		return view(tag).getBackground() instanceof BitmapDrawable;
	}

	static View porTexto(View v, String texto) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = porTexto(((ViewGroup) v).getChildAt(i), texto);
				if (r != null)
					return r;
			}
		return null;
	}

	static String mensagem() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void ok() {
		tocar(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
	}

	static String sql(String query) {
		return starter._vsql.ExecQuerySingleResult(query);
	}

	static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB image; only its size matters, because the preview test compares aspect
		// ratios.
		ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	static String hex(byte[] b) {
		// Builds a SQLite blob literal so the bytes can go into an INSERT.
		StringBuilder s = new StringBuilder("X'");
		for (byte x : b)
			s.append(String.format("%02X", x));
		return s.append("'").toString();
	}

	/** Taps an empty photo and answers the camera app's capture with a picture. */
	static void tirarFoto(String tag) throws Exception {
		tocar(view(tag));
		// Tapping an empty photo opens an intermediate activity, which in turn starts
		// ACTION_IMAGE_CAPTURE for a result.
		Activity camera = AppHost.launchStarted();
		ShadowActivity sc = shadowOf(camera);
		Intent captura = sc.getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, captura.getAction());
		// The thumbnail is returned in the data extra, where a camera app puts it.
		sc.receiveResult(captura, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
		AppHost.idle();
		// The intermediate activity closes once it has handed the picture over.
		assertTrue(camera.isFinishing());
	}

	@Test
	public void abreUmItemFechadoPorGrupoComAsCincoAbasEFazOCheckin() throws Exception {
		digitacaopromotor t = abrir("N");
		// The two grupo rows become two items, each closed to the height of its supplier header.
		assertEquals(2, t._clvlistagem._getsize());
		assertNotNull(porTexto(t._clvlistagem._getpanel(1).getObject(), "20-Garoto"));
		assertEquals(view("FORNEC_10-Nestle").getHeight(), altura(0));
		assertEquals(5, t._astabmenu_horizontal._tabs.getSize());
		assertNotNull(porTexto((View) aba(4), "Checkout"));
		// The screen consumes CD_VISITA on opening and marks the form as loaded.
		assertEquals("", utils._get_parametro(null, "CD_VISITA"));
		assertEquals("S", utils._get_parametro(null, "FORM_PROMOTOR_CARREGADO"));
		// without VALIDA_GPS the check-in made on opening passes
		assertEquals(VERDE, cor(aba(0)));
		assertTrue(digitacaopromotor._fezcheckin);
	}

	@Test
	public void checkinComGpsRecusaLongeDoClienteEAceitaPerto() throws Exception {
		main.initializeProcessGlobals();
		android.location.Location l = new android.location.Location("gps");
		l.setLatitude(-23.6);
		l.setLongitude(-46.6);
		anywheresoftware.b4a.gps.LocationWrapper w = new anywheresoftware.b4a.gps.LocationWrapper();
		w.setObject(l);
		// The position is fed to starter before the screen opens, because the check-in runs on
		// opening.
		starter._gps_locationchanged(w);
		utils._set_parametro(null, "VALIDA_GPS", "S");
		utils._set_parametro(null, "DISTANCIA_GPS", "100");
		abrir("N");
		// -23.6 is 0.1 degree of latitude, about 11 km, from the client at -23.5; that exceeds
		// DISTANCIA_GPS 100, so the check-in is refused and the tab stays AZUL.
		assertTrue(mensagem().startsWith("Distancia da posição atual maior que a permitida até o cliente (11"));
		ok();
		assertEquals(AZUL, cor(aba(0)));
		// 0.0005 degree is about 55 m, within the limit; tapping tab 0 retries the check-in and
		// keeps this latitude.
		l.setLatitude(-23.5005);
		starter._gps_locationchanged(w);
		tocar(aba(0));
		assertEquals(VERDE, cor(aba(0)));
		assertEquals("-23.5005", digitacaopromotor._vlatitudein);
	}

	@Test
	public void checkoutColoreAAbaCheckoutENaoASalvar() throws Exception {
		abrir("N");
		tocar(aba(4));
		assertTrue(digitacaopromotor._fezcheckout);
		// -1 is the no-checkout marker, so any other value means a checkout time was taken.
		assertNotEquals(-1, digitacaopromotor._datahoracheckout);
		assertEquals(VERDE, cor(aba(4)));
		// Checkout colors only its own tab; the save tab stays AZUL.
		assertEquals(AZUL, cor(aba(3)));
	}

	@Test
	public void visitaReabertaComCheckoutMostraAAbaCheckoutVerde() throws Exception {
		// A stored dt_checkout of 2000 restores the checkout state and its green tab.
		abrir("A", VISITA + "2000, 5, '')");
		assertTrue(digitacaopromotor._fezcheckout);
		assertEquals(VERDE, cor(aba(4)));
		assertEquals(AZUL, cor(aba(3)));
	}

	@Test
	public void visitaReabertaGuardaHoraEPosicaoDoCheckin() throws Exception {
		utils._set_parametro(null, "VALIDA_GPS", "S");
		abrir("A", "INSERT INTO visita_promotor (cd_visita_android, dt_checkin, dt_checkout, cd_cliente, nr_latitude_in, id_enviado) VALUES ('V1', 1000, -1, 5, '-23.5', '')");
		// No GPS dialog appears even with VALIDA_GPS, because the reopened visit keeps its saved
		// check-in time 1000 and latitude instead of taking new ones.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1000, digitacaopromotor._datahoracheckin);
		assertEquals("-23.5", digitacaopromotor._vlatitudein);
		assertEquals(VERDE, cor(aba(0)));
	}

	@Test
	public void historicoAbreConsultaDePedidosDoCliente() throws Exception {
		abrir("N");
		shadowOf(AppHost.app()).clearNextStartedActivities();
		tocar(aba(1));
		assertEquals(consultapedidos.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
		// Both parameters are set before consultapedidos starts.
		assertEquals("N", utils._get_parametro(null, "HISTORICO_TOTAL"));
		assertEquals("T", utils._get_parametro(null, "FILTRA_STATUS_PED"));
	}

	@Test
	public void rupturaPelaAbaParaTodosEPeloBotaoDoItemParaOFornecedor() throws Exception {
		abrir("N");
		shadowOf(AppHost.app()).clearNextStartedActivities();
		tocar(aba(2));
		// -1 asks the rupture screen for all suppliers.
		assertEquals(-1, starter._vfornecselecionado);
		assertEquals(digitacaoestoqueruptura.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
		tocarItem(1);
		tocar(porTexto(digitacaopromotor.mostCurrent._clvlistagem._getpanel(1).getObject(), "Ruptura"));
		// The item's own button passes its group, 20 for item 1.
		assertEquals(20, starter._vfornecselecionado);
		assertEquals(digitacaoestoqueruptura.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void itemSoAbreDepoisDoCheckin() throws Exception {
		utils._set_parametro(null, "VALIDA_GPS", "S");
		abrir("N");
		// With VALIDA_GPS set and no position, the check-in on opening fails.
		assertEquals("GPS Inativo, impossivel efetuar o Check-in", mensagem());
		ok();
		int fechado = altura(0);
		tocarItem(0);
		assertEquals("Faça o check-in para iniciar.", ShadowToast.getTextOfLatestToast());
		// Without a check-in the tap only warns, and the item stays closed.
		assertEquals(fechado, altura(0));
		utils._set_parametro(null, "VALIDA_GPS", "N");
		// With validation off, tapping tab 0 completes the check-in; a tap then opens the item to
		// 560 dip and a second tap closes it.
		tocar(aba(0));
		tocarItem(0);
		assertEquals(anywheresoftware.b4a.keywords.Common.DipToCurrent(560), altura(0));
		tocarItem(0);
		assertEquals(fechado, altura(0));
	}

	@Test
	public void fotoVaziaAbreACameraEGuardaAFotoTirada() throws Exception {
		abrir("N");
		tocarItem(0);
		tirarFoto("FOTO1_0");
		assertTrue(temFoto("FOTO1_0"));
		assertFalse(temFoto("FOTO2_0"));
		TextView marca = (TextView) view("CHECK_0");
		assertEquals(View.VISIBLE, marca.getVisibility());
		// One photo of two leaves the item incomplete, so the mark shows in a color other than
		// VERDE.
		assertEquals(0xFFFF7171, marca.getCurrentTextColor());
	}

	@Test
	public void visitaReabertaMostraFotosMarcasObservacaoERupturas() throws Exception {
		byte[] foto = png(40, 30);
		abrir("A", VISITA + "-1, 5, '')",
				"INSERT INTO visita_promotor_item (cd_item, cd_visita, foto1, foto2, id_tipo, ds_observacao, id_sequencia) VALUES (10, 'V1', " + hex(foto) + ", " + hex(foto) + ", '1-Reposicao', 'gondola', '1')",
				"INSERT INTO visita_promotor_ruptura VALUES ('V1', 777, '3', 'CX', 'S')");
		assertEquals(VERDE, cor(aba(0)));
		assertTrue(temFoto("FOTO1_0") && temFoto("FOTO2_0"));
		assertEquals("gondola", ((TextView) view("OBS_0")).getText().toString());
		TextView marca = (TextView) view("CHECK_0");
		assertEquals(View.VISIBLE, marca.getVisibility());
		// Both photos, a type and an observation turn the mark VERDE.
		assertEquals(VERDE, marca.getCurrentTextColor());
		assertEquals(1, digitacaopromotor._vlistestoque.getSize());
		// The stored rupture row is loaded into the list that saving writes back.
		assertEquals("777", ((starter._ruptura) digitacaopromotor._vlistestoque.Get(0)).Produto);
	}

	@Test
	public void fotoMostradaNoDialogoPodeSerRemovida() throws Exception {
		abrir("A", VISITA + "-1, 5, '')",
				"INSERT INTO visita_promotor_item (cd_item, cd_visita, foto1) VALUES (10, 'V1', " + hex(png(40, 30)) + ")");
		tocarItem(0);
		// Tapping a filled photo shows it in a Foto dialog instead of opening the camera.
		tocar(view("FOTO1_0"));
		View raiz = digitacaopromotor.mostCurrent.getWindow().getDecorView();
		assertNotNull(porTexto(raiz, "Foto"));
		tocar(porTexto(raiz, "Remover"));
		assertNull(porTexto(raiz, "Remover"));
		assertFalse(temFoto("FOTO1_0"));
		// Removing the photo restores the empty slot's plain background.
		assertEquals(0xFFCCCCCC, cor(view("FOTO1_0")));
	}

	@Test
	public void fotoGuardadaComoLinkEBaixadaDoServidor() throws Exception {
		// Port 0 lets the server pick a free port; base() gives the address the stored link is
		// built from.
		Servidor s = new Servidor(0, Clock.systemDefaultZone());
		s.start();
		try {
			s.anexos.put("visita/foto1.png", png(40, 20));
			abrir("A", VISITA + "-1, 5, '')",
					"INSERT INTO visita_promotor_item (cd_item, cd_visita, foto1) VALUES (10, 'V1', '" + s.base() + "anexos/visita/foto1.png')");
			tocarItem(0);
			assertTrue(temFoto("FOTO1_0"));
			tocar(view("FOTO1_0"));
			View raiz = digitacaopromotor.mostCurrent.getWindow().getDecorView();
			// The full-size preview is downloaded in the background, so the test waits up to 10 s
			// for the dialog.
			AppHost.waitUntil(() -> porTexto(raiz, "Remover") != null, 10000);
			ViewGroup dialogo = (ViewGroup) porTexto(raiz, "Remover").getParent();
			Bitmap preview = ((BitmapDrawable) ((ImageView) dialogo.getChildAt(1)).getDrawable()).getBitmap();
			// The server's 40×20 image gives a ratio of 2.0, so this shows the downloaded picture
			// was used.
			assertEquals(2.0, preview.getWidth() / (double) preview.getHeight(), 0.05);
			tocar(porTexto(raiz, "Ok"));
			assertTrue(temFoto("FOTO1_0"));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			s.stop();
		}
	}

	@Test
	public void outrosAcrescentaUmaCopiaDoItemNoFimAbertaEVisivel() throws Exception {
		abrir("N", "INSERT INTO grupo VALUES (30, 'Lacta'), (40, 'Bauducco'), (50, 'Pilao'), (60, 'Ype'), (70, 'Omo'), (80, 'Dove')");
		tocarItem(0);
		// FOTO3 of an item adds an Outros copy of that item.
		tocar(view("FOTO3_0"));
		// The clock is advanced so that delayed work, including the scroll to the new item, runs.
		AppHost.advance(Duration.ofSeconds(1));
		digitacaopromotor t = digitacaopromotor.mostCurrent;
		// Eight groups plus the one copy give nine items, and the typed-data list grows with them.
		assertEquals(9, t._clvlistagem._getsize());
		assertEquals(9, t._vlistdigitados.getSize());
		assertNotNull(porTexto(t._clvlistagem._getpanel(8).getObject(), "10-Nestle (Outros)"));
		assertEquals(anywheresoftware.b4a.keywords.Common.DipToCurrent(520), altura(8));
		// Item 0 closes back to its header height, while the copy opens at 520 dip.
		assertEquals(view("FORNEC_10-Nestle").getHeight(), altura(0));
		assertTrue(t._clvlistagem._sv.getObject().getScrollY() > 0);
	}

	@Test
	public void outrosDeUmaVisitaEditadaNaoCarregaODoUltimoFornecedor() throws Exception {
		abrir("A", VISITA + "-1, 5, '')", "INSERT INTO visita_promotor_item (cd_item, cd_visita, ds_observacao) VALUES (20, 'V1', 'garoto')");
		tocarItem(0);
		tocar(view("FOTO3_0"));
		AppHost.advance(Duration.ofSeconds(1));
		// Item 1 keeps its loaded observation, while the copy at index 2 starts empty instead of
		// taking the last supplier's data.
		assertEquals("garoto", ((TextView) view("OBS_1")).getText().toString());
		assertEquals("", ((TextView) view("OBS_2")).getText().toString());
	}

	@Test
	public void calendarioAcrescentaADataEscolhidaNaObservacao() throws Exception {
		abrir("N");
		tocarItem(0);
		((TextView) view("OBS_0")).setText("retorno");
		// Posted before the tap so it runs while the date dialog is up: the dialog waits on the
		// main looper, which then runs this runnable.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((DatePicker) shadowOf(d).getView()).updateDate(2024, 2, 5);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
		tocar(view("CAL_0"));
		// The chosen date is appended to the existing observation after a space.
		assertEquals("retorno 5/3/2024", ((TextView) view("OBS_0")).getText().toString());
	}

	@Test
	public void salvarSemCheckinNaoGrava() throws Exception {
		utils._set_parametro(null, "VALIDA_GPS", "S");
		abrir("N");
		// Dismisses the GPS failure shown on opening.
		ok();
		tocar(aba(3));
		assertEquals("Checkin Invalido.", mensagem());
		ok();
		// Nothing is written, not even the header, and the screen stays open.
		assertEquals("0", sql("SELECT COUNT(*) FROM visita_promotor"));
		assertFalse(digitacaopromotor.mostCurrent.isFinishing());
	}

	@Test
	public void salvarVisitaJaEnviadaNaoGrava() throws Exception {
		abrir("A", VISITA + "2000, 5, 'E')");
		tocar(aba(3));
		assertEquals("Registro ja enviado, não é possivel salvar.", mensagem());
		ok();
		// The sent visit keeps its stored checkout of 2000.
		assertEquals("2000", sql("SELECT dt_checkout FROM visita_promotor"));
		assertFalse(digitacaopromotor.mostCurrent.isFinishing());
	}

	@Test
	public void salvarNovaVisitaAvisaEGravaCabecalhoItensComFotoERupturas() throws Exception {
		digitacaopromotor t = abrir("N");
		tocarItem(0);
		tirarFoto("FOTO1_0");
		((TextView) view("OBS_0")).setText("gondola");
		starter._ruptura r = new starter._ruptura();
		r.Initialize();
		r.Produto = "777";
		r.Estoque = "3";
		// A rupture is added as the rupture screen would add it, to check that it is saved with
		// the visit.
		digitacaopromotor._vlistestoque.Add(r);
		// The checkout is done before saving, so the stored dt_checkout is not -1.
		tocar(aba(4));
		tocar(aba(3));
		// Warnings come one dialog at a time, each OK leading to the next, and they do not stop
		// the save.
		assertEquals("Foto 2 do item 10-Nestle não capturada.", mensagem());
		ok();
		assertEquals("Selecione o tipo do item 10-Nestle.", mensagem());
		ok();
		assertTrue(t.isFinishing());
		// The new visit's id is 14 digits followed by user 15 from USUARIO_ACESSO.
		assertTrue(sql("SELECT cd_visita_android FROM visita_promotor WHERE dt_checkout <> -1 AND id_enviado = ''").matches("\\d{14}15"));
		assertEquals("1", sql("SELECT COUNT(*) FROM visita_promotor_item WHERE cd_item = 10 AND foto1 IS NOT NULL AND foto2 IS NULL AND ds_observacao = 'gondola' AND id_sequencia = 1 AND cd_visita = (SELECT cd_visita_android FROM visita_promotor)"));
		// Item 20, never opened, is not stored.
		assertEquals("1", sql("SELECT COUNT(*) FROM visita_promotor_item"));
		assertEquals("3", sql("SELECT qt_estoque FROM visita_promotor_ruptura WHERE cd_item = 777"));
		// Saving clears the loaded-form flag set on opening.
		assertEquals("", utils._get_parametro(null, "FORM_PROMOTOR_CARREGADO"));
	}

	@Test
	public void salvarVisitaEditadaSubstituiAsLinhas() throws Exception {
		byte[] foto = png(40, 30);
		digitacaopromotor t = abrir("A", VISITA + "-1, 5, '')",
				"INSERT INTO visita_promotor_item (cd_item, cd_visita, foto1, foto2, ds_observacao) VALUES (10, 'V1', " + hex(foto) + ", " + hex(foto) + ", 'velha')",
				"INSERT INTO visita_promotor_ruptura VALUES ('V1', 777, '3', 'CX', '')");
		tocarItem(0);
		((TextView) view("OBS_0")).setText("nova");
		tocar(aba(3));
		// The edited visit keeps one header, and its items and ruptures are replaced rather than
		// added to.
		assertEquals("1", sql("SELECT COUNT(*) FROM visita_promotor WHERE cd_visita_android = 'V1'"));
		assertEquals("nova", sql("SELECT group_concat(ds_observacao) FROM visita_promotor_item WHERE cd_visita = 'V1'"));
		assertEquals("1", sql("SELECT COUNT(*) FROM visita_promotor_ruptura WHERE cd_visita = 'V1'"));
		assertTrue(t.isFinishing());
	}
}

/*
 * Tests of the promoter send service that main starts, run against a local Servidor whose clock is
 * fixed at a chosen UTC hour. Each test seeds the app database with visits, items, ruptures or
 * reports, advances the clock one minute to fire the service, then waits for the server's recorded
 * requests or for the local sent flags. inicia() swaps the app's HTTP executor for one that counts
 * jobs in flight, so quieto() can wait until every request is answered and the main looper is
 * idle. The tests cover the hour check made on start and each minute, the export and photo upload,
 * refusals, malformed bodies, and text with characters that form encoding changes.
 */
package alriren.comercial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import servidor.Servidor;

/** The promoter's send service (utilscomunicacaoservicopromotor), started by main, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UtilsComunicacaoServicoPromotorTest {
	/**
	 * Visit with client 7 and an empty id_enviado flag; the parameters are the visit code and the
	 * checkout time, where -1 keeps the visit open.
	 */
	static final String VISITA = "INSERT INTO visita_promotor (cd_visita_android, dt_checkin, dt_checkout, cd_cliente, nr_latitude_in, nr_longitude_in, nr_latitude_out, nr_longitude_out, id_enviado) VALUES (?, 1734341400000, ?, 7, '-23.5', '-46.6', '-23.6', '-46.7', '')";
	/**
	 * The item text holds &, +, % and =, which break a form body unless encoded; the tests expect
	 * only the code before the dash of id_tipo and cd_produto to arrive.
	 */
	static final String ITEM = "INSERT INTO visita_promotor_item (cd_item, cd_visita, foto1, foto2, id_tipo, ds_observacao, id_sequencia, cd_produto) VALUES (3, ?, ?, ?, '2-TROCA', 'P&G +50% relato=', '1', '9-SABÃO')";
	/**
	 * The observation has spaces at both ends; the export test expects it to arrive trimmed.
	 */
	static final String RELATO = "INSERT INTO relato (cliente, data, motivo, observacao, latitude, longitude, enviado) VALUES ('7', '16/12/2024 10:00:00', '1-PREÇO', ' CARO & RUIM ', '0', '0', '')";
	Servidor s;
	/**
	 * Number of HTTP jobs handed to the app's executor and not yet finished.
	 */
	final AtomicInteger emCurso = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	@After
	public void tearDown() {
		if (s != null)
			s.stop();
	}

	/** Starts the stand-in (seller 15, 07:00 to 19:00, at the given UTC hour) and main with user 15. */
	void inicia(int hora) throws Exception {
		// Midnight UTC of a fixed day plus hora hours, so inicia(12) runs at 12:00 inside seller
		// 15's hours and inicia(22) runs outside.
		s = new Servidor(0, Clock.fixed(Instant.parse("2024-12-16T00:00:00Z").plusSeconds(hora * 3600L), ZoneOffset.UTC));
		s.vendedores.put("15", new Servidor.Horario(LocalTime.of(7, 0), LocalTime.of(19, 0)));
		s.start();
		AppHost.serverUrl = s.base();
		AppHost.database("UPDATE CONFIGURACOES SET CD_USUARIO = '15', DS_SENHA = 's&1'");
		AppHost.launch(main.class, null);
		// From here on the app's HTTP jobs are counted, so a test can wait until none is left.
		httputils2service._executor = new ThreadPoolExecutor(0, 16, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
			@Override
			public void execute(Runnable r) {
				emCurso.incrementAndGet();
				super.execute(r);
			}

			@Override
			protected void afterExecute(Runnable r, Throwable t) {
				emCurso.decrementAndGet();
			}
		};
	}

	static void sql(String statement, Object... args) {
		starter._vsql.getDatabase().execSQL(statement, args);
	}

	static String valor(String query) {
		return starter._vsql.ExecQuerySingleResult(query);
	}

	long pedidos(String endpoint) {
		// Counts requests by their ending, so one endpoint's calls are told apart from the others.
		return s.pedidos.stream().filter(p -> p.endsWith(endpoint)).count();
	}

	/** Waits until no HTTP job of the app is out and nothing is left to run on the main thread. */
	void quieto() throws InterruptedException {
		// Both conditions are needed: a finished job may still post its result to the main thread.
		AppHost.waitUntil(() -> emCurso.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
	}

	void minuto() {
		AppHost.advance(Duration.ofSeconds(60));
	}

	@Test
	public void validaAoIniciarEACadaMinuto() throws Exception {
		inicia(12);
		AppHost.waitUntil(() -> pedidos("EXT.ValidarHorario") == 1, 10000);
		minuto();
		AppHost.waitUntil(() -> pedidos("EXT.ValidarHorario") == 2, 10000);
	}

	@Test
	public void semUsuarioNadaEEnviado() throws Exception {
		inicia(12);
		AppHost.waitUntil(() -> pedidos("EXT.ValidarHorario") == 1, 10000);
		// With USUARIO_ACESSO emptied, the next minute sends not even the hour check, so only the
		// start-up request is recorded.
		utils._set_parametro(null, "USUARIO_ACESSO", "");
		minuto();
		quieto();
		assertEquals(1, s.pedidos.size());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void exportaVisitasComItensERupturasERelatosEMarcaEnviados() throws Exception {
		inicia(12);
		sql(VISITA, "2024121609300015", 1734343200000L);
		sql(ITEM, "2024121609300015", null, null);
		sql("INSERT INTO visita_promotor_ruptura (cd_visita, cd_item, qt_estoque, un_estoque, id_ruptura) VALUES ('2024121609300015', 44, '2', 'CX', 'S')");
		sql(RELATO);
		minuto();
		AppHost.waitUntil(() -> "E".equals(valor("SELECT id_enviado FROM visita_promotor")) && "E".equals(valor("SELECT enviado FROM relato")), 10000);
		Map<String, Object> v = s.visitas.get("2024121609300015");
		assertEquals("7", v.get("cd_cliente"));
		Map<String, Object> item = ((List<Map<String, Object>>) v.get("itens")).get(0);
		assertEquals("3|2|P&G +50% relato=|9", item.get("cd_fornecedor") + "|" + item.get("id_tipo") + "|" + item.get("ds_observacao") + "|" + item.get("cd_produto"));
		Map<String, Object> ruptura = ((List<Map<String, Object>>) v.get("ruptura")).get(0);
		assertEquals("44|2|CX|S", ruptura.get("cd_produto") + "|" + ruptura.get("qt_estoque") + "|" + ruptura.get("un_estoque") + "|" + ruptura.get("id_ruptura"));
		assertEquals("1-PREÇO|CARO & RUIM", s.relatos.get(0).get("motivo") + "|" + s.relatos.get(0).get("observacao"));
	}

	@Test
	public void foraDoHorarioNadaEExportado() throws Exception {
		inicia(22);
		sql(VISITA, "2024121609300015", 1734343200000L);
		sql(RELATO);
		minuto();
		quieto();
		// The hour check still runs each minute, but being outside the hours, no export is sent
		// and both local flags stay empty, giving "|".
		assertTrue(pedidos("EXT.ValidarHorario") >= 2);
		assertEquals(0, pedidos("Android.ExportarDadosPromotor"));
		assertEquals("|", valor("SELECT id_enviado FROM visita_promotor") + "|" + valor("SELECT enviado FROM relato"));
	}

	@Test
	public void exportacaoRecusadaNaoMarcaNadaEAsFotosSeguem() throws Exception {
		inicia(12);
		// The user changed in CONFIGURACOES since main started: the export goes as a seller the server does not know.
		sql("UPDATE CONFIGURACOES SET CD_USUARIO = '99'");
		sql(VISITA, "2024121609300015", 1734343200000L);
		sql(ITEM, "2024121609300015", new byte[] {1, 2}, null);
		sql(RELATO);
		minuto();
		AppHost.waitUntil(() -> "E".equals(valor("SELECT id_enviadoFoto FROM visita_promotor_item")), 10000);
		assertTrue(pedidos("Android.ExportarDadosPromotor") >= 1);
		assertTrue(s.visitas.isEmpty());
		assertEquals("|", valor("SELECT id_enviado FROM visita_promotor") + "|" + valor("SELECT enviado FROM relato"));
	}

	@Test
	public void enviaAsFotosDoItemQueOServidorDevolvePorUrl() throws Exception {
		inicia(12);
		sql(VISITA, "2024121609300015", 1734343200000L);
		sql(ITEM, "2024121609300015", new byte[] {1, 2, 3}, new byte[] {4, 5});
		minuto();
		AppHost.waitUntil(() -> "E".equals(valor("SELECT id_enviadoFoto FROM visita_promotor_item")), 10000);
		// Attachments are keyed as visit_item_sequence/fileName, here visit 2024121609300015, item
		// 3, sequence 1.
		assertEquals("{cd_referencia_android=2024121609300015, cd_usuario=15, nr_latitude=0, nr_longitude=0, id_tipo=promotor}",
				s.camposAnexos.get("2024121609300015_3_1/foto1.png").toString());
		assertArrayEquals(new byte[] {4, 5}, s.anexos.get("2024121609300015_3_1/foto2.png"));
		// Fetching the attachment URL back checks the stored bytes, not just the fields sent with
		// it.
		HttpURLConnection c = (HttpURLConnection) new URL(s.base() + "anexos/2024121609300015_3_1/foto1.png").openConnection();
		assertArrayEquals(new byte[] {1, 2, 3}, c.getInputStream().readAllBytes());
	}

	@Test
	public void servidorRecusaCorpoMalformado() throws Exception {
		inicia(12);
		HttpURLConnection c = (HttpURLConnection) new URL(s.base() + "Android.ExportarDadosPromotor").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write("vendedor=15&senha=&versao=1&visitas=[{\"cd_visita\":\"1\"}]&relato=[{\"cliente\":\"\\u00".getBytes(StandardCharsets.UTF_8));
		assertEquals(400, c.getResponseCode());
		assertTrue(s.visitas.isEmpty() && s.relatos.isEmpty());
	}

	@Test
	public void slipSoAsVisitasEnviadasSaoMarcadas() throws Exception {
		inicia(12);
		sql(VISITA, "2024121609300015", 1734343200000L);
		// A checkout of -1 marks the visit as still open, so only the first one is exported and
		// marked.
		sql(VISITA, "2024121611000015", -1);
		minuto();
		AppHost.waitUntil(() -> "E".equals(valor("SELECT id_enviado FROM visita_promotor WHERE dt_checkout <> -1")), 10000);
		assertEquals("", valor("SELECT id_enviado FROM visita_promotor WHERE dt_checkout = -1"));
		// Checked out later, the visit goes on the next minute.
		sql("UPDATE visita_promotor SET dt_checkout = 1734350400000 WHERE dt_checkout = -1");
		minuto();
		AppHost.waitUntil(() -> s.visitas.containsKey("2024121611000015"), 10000);
	}

	@Test
	public void relatoComCampoNuloNaoEnviadoFicaPorEnviar() throws Exception {
		inicia(12);
		sql("INSERT INTO relato (cliente, data, motivo, observacao, latitude, longitude, enviado) VALUES ('7', '16/12/2024 10:00:00', '1-PREÇO', 'SEM ESTOQUE', '0', '0', '')");
		sql("INSERT INTO relato (cliente, data, motivo, observacao, latitude, longitude, enviado) VALUES ('8', '16/12/2024 11:00:00', '2-PRAZO', NULL, '0', '0', '')");
		minuto();
		// The report with a NULL observation makes the app show a dialog, which must be confirmed
		// before the other report is marked.
		AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.waitUntil(() -> "E".equals(valor("SELECT enviado FROM relato WHERE cliente = '7'")), 10000);
		assertEquals(1, s.relatos.size());
		assertEquals("", valor("SELECT enviado FROM relato WHERE cliente = '8'"));
	}

	@Test
	public void envioDemoradoNaoSeRepeteNoMinutoSeguinte() throws Exception {
		// Starts at 22:00, outside the hours, so the start-up check is refused; widening the hours
		// to 23:00 lets the next minute's check pass.
		inicia(22);
		AppHost.waitUntil(() -> pedidos("EXT.ValidarHorario") == 1, 10000);
		sql(VISITA, "2024121609300015", 1734343200000L);
		s.vendedores.put("15", new Servidor.Horario(LocalTime.of(7, 0), LocalTime.of(23, 0)));
		// The app's HTTP jobs wait here and run one at a time when the test says, as on a slow network.
		List<Runnable> fila = new CopyOnWriteArrayList<>();
		// Jobs are only queued, never run by the pool, so the test decides what runs and in what
		// order.
		httputils2service._executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<Runnable>()) {
			@Override
			public void execute(Runnable r) {
				fila.add(r);
			}
		};
		minuto();
		// Running the hour check answers it, and the app queues the export, leaving one job in the
		// list.
		fila.remove(0).run();
		AppHost.idle();
		assertEquals(1, fila.size());
		// A minute later the export is still out: the next validation is answered first.
		minuto();
		// Index 1 is the new minute's hour check; running it while the export at index 0 is still
		// unanswered must not queue a second export.
		fila.remove(1).run();
		AppHost.idle();
		while (!fila.isEmpty()) {
			fila.remove(0).run();
			AppHost.idle();
		}
		// One export request and the visit marked show that the pending export was neither
		// repeated nor lost.
		assertEquals(1, pedidos("Android.ExportarDadosPromotor"));
		assertEquals("E", valor("SELECT id_enviado FROM visita_promotor"));
	}

	@Test
	public void textoComEComercialMaisEPercentualChegaIntacto() throws Exception {
		inicia(12);
		// The %, + and & signs would be changed by a body sent without encoding; the assertion
		// requires the exact text.
		sql("INSERT INTO relato (cliente, data, motivo, observacao, latitude, longitude, enviado) VALUES ('7', '16/12/2024 10:00:00', '1-PREÇO', '10% ACIMA + FRETE & TAXA', '0', '0', '')");
		minuto();
		AppHost.waitUntil(() -> "E".equals(valor("SELECT enviado FROM relato")), 10000);
		assertEquals("10% ACIMA + FRETE & TAXA", s.relatos.get(0).get("observacao"));
	}
}

/*
 * Exercises the order-approval screen under Robolectric through AppHost, which gives each test a
 * fresh process, runs the main looper and starts the services and activities the app asks for.
 * Each test builds its data with order() and open(), then drives the screen by exact view text:
 * tap() selects an entry, click() presses a button and back() sends the back key. Results are read
 * back from the pedido_aprovacao rows with status() and from the view tree with find() and
 * shown(). Every action is followed by AppHost.idle(), so assertions see the state after the app's
 * queued work has run.
 */
package alriren.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Approving and denying orders (consultaaprovacao), opened from main's menu item "Aprovar/Negar Pedidos". */
@RunWith(RobolectricTestRunner.class)
public class ConsultaAprovacaoTest {
	static final int RED = 0xFFBB271C, GREEN = 0xFF008B50;
	static final String COLS = "INSERT INTO pedido_aprovacao (pedidoLocal, dataPedidoLocal, cliente, descricao, cidade, motivoStatus, status,"
			+ " vendedor, condPagto, condPagtoDesc, valor, valorBase, justificativa, aprovador, pedidoAndroid) VALUES ";
	/**
	 * Set by open() to the activity launched from main's menu; the view lookups search its window.
	 */
	Activity screen;

	@Before
	public void setUp() throws Exception {
		// Static module state survives between tests in one JVM, so it is reset before each test.
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	/** Starts the app as an approver (type 3), adds the rows, and opens the screen from the menu. */
	void open(String... rows) throws Exception {
		// A non-empty CD_USUARIO makes utils._gettipousuario return the stored TIPO_USUARIO, here
		// 3, instead of -1.
		AppHost.database("UPDATE CONFIGURACOES SET CD_USUARIO = '15', NM_USUARIO = 'Ana'");
		utils._set_parametro(null, "TIPO_USUARIO", "3");
		AppHost.launch(main.class, null);
		// Runs the timers and delayed work main has scheduled in its first three seconds.
		AppHost.advance(Duration.ofSeconds(3));
		// The rows go through the starter's open connection, after main has started, so they exist
		// before the screen is opened.
		for (String r : rows)
			starter._vsql.ExecNonQuery(r);
		ListView lv = (ListView) main.mostCurrent._listmenu.getObject();
		// If the menu lacks the entry, pos is -1, no activity is started, launchStarted() returns
		// null and the assertion below fails.
		int pos = AppHost.rows(lv).indexOf("Aprovar/Negar Pedidos");
		lv.performItemClick(null, pos, pos);
		AppHost.idle();
		screen = AppHost.launchStarted();
		assertTrue(screen instanceof consultaaprovacao);
	}

	/**
	 * The motive is spliced in unquoted so callers can pass either a quoted literal or NULL. With
	 * valor 90 and valorBase 100, the list is expected to show -10.00 (90 - 100) and 10.00% (10 /
	 * 100).
	 */
	static String order(String id, String descricao, String motivo, String status, String aprovador, String android) {
		return COLS + "('" + id + "', '2024-03-05', 'Cliente " + id + "', '" + descricao + "', 'Recife', " + motivo + ", '" + status
				+ "', 'Joao', '30', '30 dias', 90, 100, 'prazo longo', '" + aprovador + "', '" + android + "')";
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text; null when
	 * none matches.
	 */
	static TextView find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	/**
	 * Same lookup over the whole window, failing the test with the missing text as its message.
	 */
	TextView shown(String text) {
		TextView t = find(screen.getWindow().getDecorView(), text);
		assertNotNull(text, t);
		return t;
	}

	/** Taps the list entry of the order (its panel holds the "Pedido:" line). */
	void tap(String id, String android) {
		((View) shown("Pedido: " + id + " - " + android).getParent()).performClick();
		// Lets the click handler's queued work run before the test checks the detail.
		AppHost.idle();
	}

	void click(String text) {
		shown(text).performClick();
		AppHost.idle();
	}

	/**
	 * Joins the status of every row of the order with commas, so two approved rows read "L,L" and
	 * a single undecided row reads "".
	 */
	static String status(String id) {
		return starter._vsql.ExecQuerySingleResult2("SELECT group_concat(status) FROM pedido_aprovacao WHERE pedidoLocal = ?", new String[] {id});
	}

	/**
	 * Whether this panel is attached to the window tells whether the detail is showing.
	 */
	static View detail() {
		return consultaaprovacao.mostCurrent._vpanelmostra.getObject();
	}

	void back() {
		// Calls onKeyDown directly with a key-down event, as the screen's own back handling
		// receives it.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.idle();
	}

	/**
	 * Denying with a pending BPT row opens a text prompt; this returns that dialog after checking
	 * its message.
	 */
	AlertDialog askJustification() {
		click("NEGAR");
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Digite a justificativa:", shadowOf(d).getMessage().toString());
		return d;
	}

	@Test
	public void listsEveryRowWithItsStatusIcon() throws Exception {
		open(order("1", "BPT", "'Bonificação'", "", "", "A1"), order("2", "x", "'Preço'", "L", "", "A2"),
				order("3", "x", "'Preço'", "N", "", "A3"));
		shown("3 Pedidos");
		assertNotNull(((de.amberhome.SimpleActionBar.ActionBar) consultaaprovacao.mostCurrent._acb.getObject()).findAction(starter._id_action_home));
		assertEquals(android.graphics.Color.LTGRAY, shown("\uf10c").getCurrentTextColor());
		assertEquals(GREEN, shown("\uf058").getCurrentTextColor());
		assertEquals(RED, shown("\uf057").getCurrentTextColor());
		assertEquals(0xFFFF6100, shown("Motivo: Bonificação").getCurrentTextColor());
		shown("Vlr Pedido: 90.00");
		assertEquals(RED, shown("-10.00 (10.00%)").getCurrentTextColor());
		// One child per order: the list container holds three entries for the three inserted
		// orders.
		assertEquals(3, ((ViewGroup) shown("Pedido: 3 - A3").getParent().getParent()).getChildCount());
	}

	@Test
	public void tapShowsTheOrderDetail() throws Exception {
		open(order("7", "x", "'Preço'", "", "", "55"),
				"INSERT INTO pedido_aprovacao_item VALUES ('7', '10', 'Arroz', 12, 4.5, 5, -10, '2024-04-01', '', 'entregar cedo')",
				"INSERT INTO pedido (pedidoLocal) VALUES (55)", "INSERT INTO pedido_item (pedidoLocal, produto, quantidade, preco) VALUES (55, '10', '10', '5,00')",
				"INSERT INTO produto (idProduto, nome) VALUES ('10', 'Arroz')");
		tap("7", "55");
		// The entry's order 7 links to local order 55 through pedidoAndroid, and pedido_item and
		// produto supply the old line and the product name.
		assertTrue(detail().isAttachedToWindow());
		for (String t : new String[] {"Pedido: 7", "Cliente: Cliente 7", "Produto: 10-Arroz", "Quantidade: 12", "Vencimento: 01/04/2024",
				"Preço Base: 5.00", "Observação: entregar cedo", "Justificativa: prazo longo", "Ação: Alteração", "NEGAR",
				"APROVAR"})
			assertNotNull(t, find(detail(), t));
		assertEquals(RED, find(detail(), "-10%").getCurrentTextColor());
		assertEquals(RED, find(detail(), "Preço Dig.: 4.50").getCurrentTextColor());
	}

	@Test
	public void changeListPriceColourComparesNewWithOldPrice() throws Exception {
		// old 2 at 5.00; new 5 at 2.50 + 7 at 3.50 = 12 at 6.00: a higher price is green (old quantity 2 < old price 5)
		open(order("7", "x", "'Preço'", "", "", "55"),
				"INSERT INTO pedido_aprovacao_item VALUES ('7', '10', 'Arroz', 5, 2.5, 2, 0, NULL, '', NULL)",
				"INSERT INTO pedido_aprovacao_item VALUES ('7', '10', 'Arroz', 7, 3.5, 3, 0, NULL, '', NULL)",
				"INSERT INTO pedido (pedidoLocal) VALUES (55)", "INSERT INTO pedido_item (pedidoLocal, produto, quantidade, preco) VALUES (55, '10', '2', '5,00')",
				"INSERT INTO produto (idProduto, nome) VALUES ('10', 'Arroz')");
		tap("7", "55");
		assertNotNull(find(detail(), "Ação: Alteração"));
		assertEquals(GREEN, find(detail(), "Preço Dig.: 6.00").getCurrentTextColor());
	}

	@Test
	public void approveMarksEveryRowOfTheOrder() throws Exception {
		open(order("1", "x", "'Preço'", "", "", "A1"), order("1", "y", "'Prazo'", "", "", "A1"), order("2", "x", "'Preço'", "", "", "A2"));
		tap("1", "A1");
		click("APROVAR");
		// Approving marks both rows that share order 1 and leaves order 2 untouched.
		assertEquals("L,L", status("1"));
		assertEquals("", status("2"));
		// The detail buttons are gone once the order is decided, and the entry's icon turns green.
		assertNull(find(screen.getWindow().getDecorView(), "APROVAR"));
		assertEquals(GREEN, shown("\uf058").getCurrentTextColor());
		back();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void denyWithPendingBptAsksForJustification() throws Exception {
		open(order("1", "BPT 12", "'Preço'", "", "", "A1"));
		tap("1", "A1");
		AlertDialog d = askJustification();
		((EditText) shadowOf(d).getView()).setText("margem baixa");
		// The positive button with a non-blank justification denies the order.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals("N", status("1"));
		assertNull(find(screen.getWindow().getDecorView(), "APROVAR"));
		assertEquals(RED, shown("\uf057").getCurrentTextColor());
	}

	@Test
	public void emptyOrCancelledJustificationChangesNothing() throws Exception {
		open(order("1", "BPT", "'Preço'", "", "", "A1"));
		tap("1", "A1");
		AlertDialog d = askJustification();
		((EditText) shadowOf(d).getView()).setText("  ");
		// A blank justification shows a toast and leaves the status empty.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals("Digite uma justificativa para aprovação!", ShadowToast.getTextOfLatestToast());
		assertEquals("", status("1"));
		d = askJustification();
		((EditText) shadowOf(d).getView()).setText("margem baixa");
		// The neutral button cancels the dialog: nothing is written and the detail stays open.
		d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		AppHost.idle();
		assertEquals("", status("1"));
		assertTrue(detail().isAttachedToWindow());
	}

	@Test
	public void denyWithoutPendingBptDeniesAtOnce() throws Exception {
		// a BPT row already has an approver and the blank-approver row is not BPT: no pending BPT row
		open(order("1", "BPT", "'Preço'", "", "Carlos", "A1"), order("1", "Desconto", "'Preço'", "", "", "A1"));
		tap("1", "A1");
		click("NEGAR");
		assertEquals("N,N", status("1"));
		assertNull(find(screen.getWindow().getDecorView(), "APROVAR"));
	}

	@Test
	public void backClosesTheDetailAndHomeLeaves() throws Exception {
		open(order("1", "x", "'Preço'", "", "", "A1"));
		// The flag is read before any entry is tapped, so opening the screen alone sets it.
		assertEquals("S", utils._get_parametro(null, "FORM_PEDIDO_CARREGADO"));
		tap("1", "A1");
		// With the detail open, back only closes it; the home action then finishes the screen.
		back();
		assertNull(find(screen.getWindow().getDecorView(), "APROVAR"));
		assertFalse(screen.isFinishing());
		((de.amberhome.SimpleActionBar.ActionBar) consultaaprovacao.mostCurrent._acb.getObject()).findAction(starter._id_action_home).performClick();
		AppHost.idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nullMotiveShowsEmptyAndTheListStillAppears() throws Exception {
		open(order("1", "x", "NULL", "", "", "A1"));
		assertNotNull(shown("Motivo: "));
		// A null motive must not stop the list from loading or leave a progress dialog open.
		assertNull(anywheresoftware.b4a.Msgbox.progressDialog);
	}

	@Test
	public void backAfterTheDetailIsClosedLeaves() throws Exception {
		open(order("1", "x", "'Preço'", "", "", "A1"));
		tap("1", "A1");
		// The first back closes the detail and the second finishes the activity.
		back();
		assertFalse(screen.isFinishing());
		back();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nullJustificationShowsTheDetailWithoutIt() throws Exception {
		open(order("1", "x", "'Preço'", "", "", "A1"), "UPDATE pedido_aprovacao SET justificativa = NULL");
		tap("1", "A1");
		assertTrue(detail().isAttachedToWindow());
		// A null justification is left out of the detail rather than shown as the word null.
		assertNull(find(detail(), "Justificativa: null"));
		assertNotNull(find(detail(), "APROVAR"));
	}
}

/*
 * Drives the problem-report screen for client 5: a grid of its relato rows, action-bar buttons for
 * new, edit, delete, save and cancel, and a form with a motive spinner and an observation box.
 * open launches main first so the tables exist, then inserts the test rows and starts the screen,
 * clearing started activities so later checks see only what the screen launches. GPS fixes are
 * injected through the shadow LocationManager, grid contents are read from the table's row views,
 * and stored rows are read back in rowid order. Confirmations that block while shown are answered
 * by a runnable posted before the action.
 */
package alriren.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DigitacaoRelatoProblemasTest {
	/**
	 * Has the later date but is inserted first; the grid tests expect insertion order, not date
	 * order.
	 */
	static final String ROW_A = "INSERT INTO relato (cliente, data, motivo, observacao, latitude, longitude) VALUES ('5', '02/03/2024 10:00:00', '2-Preço', 'CARO', '-1', '-2')";
	/**
	 * Has no coordinates or enviado, which read back as empty fields.
	 */
	static final String ROW_B = "INSERT INTO relato (cliente, data, motivo, observacao) VALUES ('5', '01/03/2024 09:00:00', '1-Falta', 'SEM ESTOQUE')";
	static final String MOTIVOS = "INSERT INTO motivo_relato VALUES ('1', 'Falta'), ('2', 'Preço')";

	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	/** main creates relato and motivo_relato at its first start; the client menu sets CODIGO_CLIENTE. */
	static digitacaorelatoproblemas open(String... rows) throws Exception {
		AppHost.database();
		AppHost.launch(main.class, null);
		// Rows go in after main has run, so they use the tables main created.
		for (String s : rows)
			starter._vsql.ExecNonQuery(s);
		utils._set_parametro(null, "CODIGO_CLIENTE", "5");
		AppHost.launch(digitacaorelatoproblemas.class, null);
		// Drops the launches made so far, so tests see only later ones.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return digitacaorelatoproblemas.mostCurrent;
	}

	static LocationManager locations() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** The GPS reports a position, as the device would. */
	static void position(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		shadowOf(locations()).simulateLocation(l);
		// Idling lets the listener deliver the fix to starter before the next step.
		AppHost.idle();
	}

	static void action(int id) {
		((de.amberhome.SimpleActionBar.ActionBar) digitacaorelatoproblemas.mostCurrent._acb.getObject()).findAction(id).performClick();
		AppHost.idle();
	}

	static TextView cell(int col, int row) {
		// Each child of the scroll panel is one grid row whose children are the cells: column 0
		// Data, column 1 Motivo.
		ViewGroup line = (ViewGroup) digitacaorelatoproblemas.mostCurrent._table1._sv.getPanel().GetView(row).getObject();
		return (TextView) line.getChildAt(col);
	}

	static List<String> grid() {
		List<String> l = new ArrayList<>();
		ViewGroup rows = digitacaorelatoproblemas.mostCurrent._table1._sv.getPanel().getObject();
		for (int r = 0; r < rows.getChildCount(); r++)
			l.add(cell(0, r).getText() + "|" + cell(1, r).getText());
		return l;
	}

	static List<String> relatos() {
		List<String> l = new ArrayList<>();
		anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		// rowid order shows where an edited row ends up.
		c.setObject(starter._vsql.ExecQuery("SELECT cliente, motivo, observacao, latitude, longitude, enviado FROM relato ORDER BY rowid"));
		for (int i = 0; i < c.getRowCount(); i++) {
			c.setPosition(i);
			l.add(c.GetString2(0) + "|" + c.GetString2(1) + "|" + c.GetString2(2) + "|" + c.GetString2(3) + "|" + c.GetString2(4) + "|" + c.GetString2(5));
		}
		return l;
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** Answers the blocking confirmation that the next action opens; gives its message, or nothing when none opened. */
	static List<String> answerNextDialog(final int button) {
		final List<String> asked = new ArrayList<>();
		// The action's dialog waits on the main looper until answered, so this posted runnable
		// runs while the dialog shows; if no dialog is showing, nothing is clicked and the list
		// stays empty.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (dialog() != null && dialog().isShowing() && dialog().getButton(button) != null) {
					asked.add(message(dialog()));
					dialog().getButton(button).performClick();
				}
			}
		});
		// The list is filled only while the action runs, so read it after the action returns.
		return asked;
	}

	static List<String> startedActions() {
		List<String> l = new ArrayList<>();
		// Drains the queue, so a second call sees only newer launches.
		for (android.content.Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			l.add(i.getAction());
		return l;
	}

	static boolean formShown() {
		// The form counts as shown only while its scroll view exists and is attached to a parent.
		return digitacaorelatoproblemas.mostCurrent._dscrollview.IsInitialized()
				&& digitacaorelatoproblemas.mostCurrent._dscrollview.getObject().getParent() != null;
	}

	@Test
	public void gridListsTheClientsReportsInInsertionOrder() throws Exception {
		// Client 6's row is left out of the grid.
		open(ROW_A, "INSERT INTO relato (cliente, data, motivo) VALUES ('6', '03/03/2024', '1-Falta')", ROW_B);
		ViewGroup header = digitacaorelatoproblemas.mostCurrent._table1._header.getObject();
		assertEquals("Data", ((TextView) header.getChildAt(0)).getText().toString());
		assertEquals("Motivo", ((TextView) header.getChildAt(1)).getText().toString());
		assertEquals(Arrays.asList("02/03/2024 10:00:00|2-Preço", "01/03/2024 09:00:00|1-Falta"), grid());
		// 38%x and 62%x - 4dip of the 320 px wide screen
		assertEquals(121, cell(0, 1).getLayoutParams().width);
		// 38% of 320 is 121.6, and 62% is 198.4, which less 4 is 194.4; both widths are truncated.
		assertEquals(194, cell(1, 1).getLayoutParams().width);
	}

	@Test
	public void tappingACellSelectsItsRecord() throws Exception {
		digitacaorelatoproblemas a = open(ROW_A, ROW_B);
		// Either column selects the row, by tap or long tap, and moves the screen's cursor to that
		// record.
		cell(1, 0).performClick();
		assertEquals(0, a._table1._selectedrow);
		assertEquals("CARO", a._vcursor.GetString("observacao"));
		cell(0, 1).performLongClick();
		assertEquals(1, a._table1._selectedrow);
		assertEquals("SEM ESTOQUE", a._vcursor.GetString("observacao"));
	}

	@Test
	public void gpsPositionsReachTheStarter() throws Exception {
		open();
		position(-23.5, -46.25);
		assertEquals("-23.5", starter._vlatitudeatual);
		assertEquals("-46.25", starter._vlongitudeatual);
		// A fix also marks the GPS as active in starter.
		assertTrue(starter._vgpsativado);
	}

	@Test
	public void newWithAPositionOpensTheFormWithTheMotivos() throws Exception {
		digitacaorelatoproblemas a = open(MOTIVOS);
		position(-23.5, -46.25);
		action(starter._id_action_novo);
		assertTrue(formShown());
		assertEquals(Arrays.asList("1-Falta", "2-Preço"), Arrays.asList(a._vlistmotivo.GetItem(0), a._vlistmotivo.GetItem(1)));
		// While the form is open, Novo is hidden and Salva is shown.
		assertFalse(a._acb.GetActionVisibility(starter._id_action_novo));
		assertTrue(a._acb.GetActionVisibility(starter._id_action_salva));
	}

	@Test
	public void newWithGpsOffSendsToTheLocationSettings() throws Exception {
		open();
		// Location permission stays granted; only the provider is off.
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		action(starter._id_action_novo);
		assertEquals("GPS desligado, impossivel digitar a visita....", message(dialog()));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		assertFalse(formShown());
	}

	@Test
	public void newWithoutLocationPermissionAsksForIt() throws Exception {
		digitacaorelatoproblemas a = open();
		// setUp granted the permission; revoking it here makes the check fail at the action.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
		action(starter._id_action_novo);
		assertEquals("Sem permissão para acessar o GPS, deseja ativar esse recurso?", message(dialog()));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		// Answering yes opens the location settings and requests the permission.
		assertTrue(startedActions().contains(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(formShown());
	}

	@Test
	public void newWithoutAPositionWarns() throws Exception {
		open();
		// Permission and GPS are fine, but no fix has been reported.
		action(starter._id_action_novo);
		assertEquals("Não foi possivel capturar as coordenadas do GPS. Tente ativa-lo.", message(dialog()));
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertFalse(formShown());
	}

	@Test
	public void saveStoresTheNewReportWithThePosition() throws Exception {
		digitacaorelatoproblemas a = open(MOTIVOS);
		position(-23.5, -46.25);
		action(starter._id_action_novo);
		((Spinner) a._vlistmotivo.getObject()).setSelection(1);
		((EditText) a._veditobs.getObject()).setText("preco alto");
		action(starter._id_action_salva);
		// The observation is stored upper-cased, with the current position and an empty enviado.
		assertEquals(Arrays.asList("5|2-Preço|PRECO ALTO|-23.5|-46.25|"), relatos());
		assertFalse(formShown());
		assertEquals(1, grid().size());
		assertTrue(a._acb.GetActionVisibility(starter._id_action_novo));
	}

	@Test
	public void editReplacesTheSelectedReportKeepingItsPosition() throws Exception {
		digitacaorelatoproblemas a = open(MOTIVOS, ROW_A, ROW_B);
		// Selects ROW_A, the first row.
		cell(0, 0).performClick();
		action(starter._id_action_altera);
		assertEquals("CARO", a._veditobs.getText());
		assertEquals("2-Preço", a._vlistmotivo.getSelectedItem());
		((EditText) a._veditobs.getObject()).setText("muito caro");
		action(starter._id_action_salva);
		// The edited record is rewritten after ROW_B in rowid order, and it keeps its -1, -2
		// position rather than taking a new one.
		assertEquals(Arrays.asList("5|1-Falta|SEM ESTOQUE|||", "5|2-Preço|MUITO CARO|-1|-2|"), relatos());
	}

	@Test
	public void editIsRefusedForASentReport() throws Exception {
		// 'E' marks a sent report, which cannot be edited.
		open("INSERT INTO relato (cliente, data, enviado) VALUES ('5', '01/03/2024', 'E')");
		cell(0, 0).performClick();
		action(starter._id_action_altera);
		assertEquals("Registro já enviado ou vinculado ao pedido, impossivel alterar", ShadowToast.getTextOfLatestToast());
		assertFalse(formShown());
	}

	@Test
	public void deleteRemovesTheSelectedReportOnceConfirmed() throws Exception {
		digitacaorelatoproblemas a = open(ROW_A, ROW_B);
		// Row 1 is ROW_B.
		cell(0, 1).performClick();
		List<String> asked = answerNextDialog(AlertDialog.BUTTON_POSITIVE);
		action(starter._id_action_exclui);
		assertEquals(Arrays.asList("Deseja realmente excluir o registro ?"), asked);
		assertEquals(Arrays.asList("5|2-Preço|CARO|-1|-2|"), relatos());
		assertEquals(Arrays.asList("02/03/2024 10:00:00|2-Preço"), grid());
		assertEquals(2, a._activity.getNumberOfViews()); // the bar and one grid
	}

	@Test
	public void deleteIsRefusedForAReportLinkedToAnOrder() throws Exception {
		// 'P' marks a report linked to an order; deletion is refused before any confirmation is
		// asked.
		open("INSERT INTO relato (cliente, data, enviado) VALUES ('5', '01/03/2024', 'P')");
		cell(0, 0).performClick();
		List<String> asked = answerNextDialog(AlertDialog.BUTTON_POSITIVE);
		action(starter._id_action_exclui);
		assertEquals(0, asked.size());
		assertEquals(1, relatos().size());
	}

	@Test
	public void cancelLeavesTheFormWithoutSaving() throws Exception {
		digitacaorelatoproblemas a = open(MOTIVOS, ROW_A);
		position(-23.5, -46.25);
		action(starter._id_action_novo);
		action(starter._id_action_cancela);
		assertFalse(formShown());
		assertEquals(1, relatos().size());
		assertEquals(1, grid().size());
		// Cancel brings back the bar's Home action.
		assertTrue(a._acb.GetActionVisibility(starter._id_action_home));
	}

	@Test
	public void homeClosesTheScreen() throws Exception {
		digitacaorelatoproblemas a = open();
		action(starter._id_action_home);
		assertTrue(a.isFinishing());
	}
}

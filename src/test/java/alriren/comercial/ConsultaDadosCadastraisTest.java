/*
 * Drives the client registration screen under Robolectric. Each test seeds a cliente row, and
 * sometimes a credito_cliente row, sets CODIGO_CLIENTE to 5 and launches the screen. It then reads
 * what is shown by walking the view tree for the text that follows a caption. Action-bar buttons
 * are clicked through one helper that idles the looper, so dialogs and started intents exist
 * before the assertions. Saving is checked by reading the alterado flag and the three contact
 * columns back as one space-separated string, and navigation by draining the queue of started
 * activities.
 */
package alriren.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The client's registration data screen, opened for the client in the CODIGO_CLIENTE parameter. */
@RunWith(RobolectricTestRunner.class)
public class ConsultaDadosCadastraisTest {
	/**
	 * Client 5 with every contact field filled; the saving tests compare against these three
	 * contact values, so changing them means changing each expected stored() string.
	 */
	static final String CLIENTE = "INSERT INTO cliente (idCliente, cnpj, razao_social, logradouro, logradouro_numero, telefone,"
			+ " latitude, longitude, ds_email_comercial, ds_telefone_comercial, ds_whats_comercial) VALUES (5, '12.345/0001',"
			+ " 'Loja Ana', 'Rua A', '10', '(11) 1234-5678', -23.5, -46.25, 'ana@loja.com', '1133334444', '11999998888')";
	consultadadoscadastrais screen;

	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	/**
	 * Rows are seeded before CODIGO_CLIENTE is set and the screen launched, because the screen
	 * looks the client up as it opens; with no rows, client 5 does not exist.
	 */
	void open(String... rows) throws Exception {
		AppHost.database(rows);
		utils._set_parametro(null, "CODIGO_CLIENTE", "5");
		screen = AppHost.launch(consultadadoscadastrais.class, null);
	}

	/**
	 * Collects texts depth first in view order; an EditText is a TextView, so each edit box's
	 * content lands in the list right after its caption.
	 */
	static void texts(View v, List<String> out) {
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}

	/** The text of the box under the title, as shown. */
	String shown(String title) {
		List<String> t = new ArrayList<>();
		texts(screen.getWindow().getDecorView(), t);
		// Relies on each caption appearing once and being followed directly by its box, since
		// indexOf finds the first occurrence.
		return t.get(t.indexOf(title) + 1);
	}

	void action(int id) {
		// Idling after the click lets posted work such as dialogs and finish() run before the
		// caller asserts.
		screen._acb.getObject().findAction(id).performClick();
		AppHost.idle();
	}

	static Uri started() {
		// getNextStartedActivity removes the intent from the queue, so successive calls return the
		// screen's launches in order.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getData();
	}

	static AlertDialog dialog(String message) {
		// Only the latest dialog is checked, so a test expecting two messages must check them in
		// the order they appear.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(message, shadowOf(d).getMessage().toString());
		return d;
	}

	static String stored() {
		// alterado comes first: 1 after a successful save, 0 when nothing was written.
		return starter._vsql.ExecQuerySingleResult("SELECT alterado || ' ' || ds_email_comercial || ' ' || ds_whats_comercial"
				+ " || ' ' || ds_telefone_comercial FROM cliente WHERE idCliente = 5");
	}

	/** Home after an edit: the question, then "Sim". */
	void editAndSave(anywheresoftware.b4a.objects.EditTextWrapper box, String text) {
		box.setText(text);
		action(starter._id_action_home);
		// The positive button saves; neutral keeps the screen open and negative leaves without
		// saving, as naoLeavesWithoutSavingAndCancelarStays shows.
		dialog("Dados de contato foram alterados, deseja gravar?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
	}

	@Test
	public void showsTheClientsFieldsCreditAndContacts() throws Exception {
		// Limit 1000 with balance -200: the screen is expected to show 1200 used, nothing
		// available and 200 over the limit.
		open(CLIENTE, "INSERT INTO credito_cliente VALUES (5, 1000, -200)");
		assertEquals("Dados Cadastrais", screen.getTitle().toString());
		assertEquals("Loja Ana", shown("Razão Social"));
		assertEquals("Rua A 10", shown("Endereço"));
		assertEquals("R$ 1.200,00", shown("Limite Utilizado"));
		assertEquals("R$ 0,00", shown("Limite Disponível"));
		assertEquals("R$ 200,00", shown("Limite Excedido"));
		assertEquals("ana@loja.com", shown("E-mail Comercial"));
		assertEquals("11999998888", shown("Whatsapp Comercial"));
		assertEquals("1133334444", shown("Telefone Comercial"));
	}

	@Test
	public void limiteDeCreditoIsShownAsMoney() throws Exception {
		// 1234.5 checks the thousands dot and two decimal places with a trailing zero.
		open(CLIENTE, "INSERT INTO credito_cliente VALUES (5, 1234.5, 1234.5)");
		assertEquals("R$ 1.234,50", shown("Limite de Crédito"));
	}

	@Test
	public void homeSavesTheChangedContactsThenLeaves() throws Exception {
		open(CLIENTE);
		editAndSave(screen._veditemailcml, "vendas@loja.com");
		// Only the e-mail changed, and the flag turned to 1.
		assertEquals("1 vendas@loja.com 11999998888 1133334444", stored());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void homeWithoutChangesLeavesWithoutAsking() throws Exception {
		open(CLIENTE);
		action(starter._id_action_home);
		assertTrue(screen.isFinishing());
		// No question dialog appears at all when the boxes still match what was loaded.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aMalformedEmailIsRefusedAndKept() throws Exception {
		open(CLIENTE);
		// A domain without a dot is rejected; the database keeps the old e-mail and flag 0, while
		// the box keeps the typed text for correction.
		editAndSave(screen._veditemailcml, "ana@loja");
		dialog("E-Mail invalido.");
		assertEquals("0 ana@loja.com 11999998888 1133334444", stored());
		assertFalse(screen.isFinishing());
		assertEquals("ana@loja", screen._veditemailcml.getText());
	}

	@Test
	public void anEmptiedRequiredContactIsRefused() throws Exception {
		open(CLIENTE);
		// The mask with no digits counts as empty for the required WhatsApp field.
		editAndSave(screen._veditwhatscml, "( ) -");
		dialog("Whatsapp comercial invalido, campo obrigatório.");
		assertEquals("0 ana@loja.com 11999998888 1133334444", stored());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void naoLeavesWithoutSavingAndCancelarStays() throws Exception {
		open(CLIENTE);
		// Changing the phone box alone is enough to make Home ask.
		screen._veditfonecml.setText("1144445555");
		action(starter._id_action_home);
		dialog("Dados de contato foram alterados, deseja gravar?").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		AppHost.idle();
		assertFalse(screen.isFinishing());
		action(starter._id_action_home);
		dialog("Dados de contato foram alterados, deseja gravar?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppHost.idle();
		assertTrue(screen.isFinishing());
		assertEquals("0 ana@loja.com 11999998888 1133334444", stored());
	}

	@Test
	public void actionsDialNavigateAndAskForCreditOnWhatsApp() throws Exception {
		// These parameters are set before open because the WhatsApp message is built from them;
		// the phone keeps only its digits in the phone query parameter.
		utils._set_parametro(null, "FONE_CREDITO", "(11) 95555-0000");
		utils._set_parametro(null, "NOME_VENDEDOR", "Bruno");
		open(CLIENTE, "INSERT INTO credito_cliente VALUES (5, 1000, 300)");
		// The three actions are taken from the started-activity queue in order: dial the client's
		// phone, navigate to its coordinates, then ask for credit.
		action(starter._id_action_consulta);
		assertEquals("tel:(11) 1234-5678", started().toString());
		action(starter._id_action_print);
		assertEquals("google.navigation:q=-23.5,-46.25&mode=d", started().toString());
		action(starter._id_action_avanca);
		Uri wa = started();
		assertEquals("11955550000", wa.getQueryParameter("phone"));
		String text = wa.getQueryParameter("text");
		assertTrue(text, text.startsWith("#AvaliaCredito\nSolicitação de Avaliação de Crédito\nCliente: Loja Ana\nCodigo: 5\nCPNJ: 12.345/0001\n"));
		// Valor Atual comes from the 1000 limit, not from the 300 balance.
		assertTrue(text, text.endsWith("\nVendedor: Bruno\nValor Atual: 1.000,00\nValor Solicitado: \nObservação:"));
	}

	@Test
	public void anUnknownClientShowsTheMessageThenCloses() throws Exception {
		// With no rows the lookup fails, and the screen stays open until the message is
		// acknowledged.
		open();
		assertFalse(screen.isFinishing());
		dialog("Nenhum dado encontrado...").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		assertTrue(screen.isFinishing());
	}
}

/*
 * Robolectric tests that drive the xtecladoquant keypad through the tecladohost activity and check
 * what it shows, which checks SALVAR makes and what it hands back. Each test first calls data() to
 * seed the product tables and launch the host, then open() to fill the host's three EditTexts and
 * build a keypad over them. The helpers then click keys by tag, pick option radios, answer the
 * latest dialog and read the fields plus the focus letter. Results come back through the host's
 * static retornos list, which Retorno fills with the closing key's tag and the value string.
 */
package alriren.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XtecladoquantTest {
	/**
	 * The activity launched by data(); its panel and EditTexts are handed to each keypad, and its
	 * static retornos list records what the keypad sent back.
	 */
	tecladohost host;
	/**
	 * The keypad of the latest open(); each open replaces it, so every helper acts on the newest
	 * one.
	 */
	xtecladoquant teclado;

	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	/** Product P1 of table T1: CX (default, 12 units, multiple 2, tiers from 24 and 60 units) and UN. */
	void data(String... more) throws Exception {
		// Only the T1 rows of P1 in desconto_escalonado become tiers. With CX at 100 for 12 units,
		// 24 units at 5% gives price 95 and minimum 24/12 = 2 boxes, and 60 units at 10% gives 90
		// and 5 boxes. The T2 and P2 rows must not show. The CX tolerances of 10 up and 5 down
		// bound a typed price to 95..110.
		List<String> s = new ArrayList<String>(Arrays.asList(
				"ALTER TABLE produto ADD quantMinima INT DEFAULT (0)", // as main adds it at first start
				"INSERT INTO cliente (idCliente, rede, pr_rappel) VALUES (5, 9, 0)",
				"INSERT INTO produto (idProduto, nome, fornecedor, familia) VALUES ('P1', 'Biscoito', 1, 'F1')",
				"INSERT INTO fornecedor (id, rappel) VALUES (1, 0)",
				"INSERT INTO condicao_pag_tabela VALUES ('C1', 'T1', 0)",
				"INSERT INTO preco_base (tabela, produto, embalagem, valor, precoUnitario, embalagemPadrao, qtdeEmbalagem, toleranciaCima, toleranciaBaixo, embEscalonada)"
						+ " VALUES ('T1', 'P1', 'CX', 100, 8.33, 1, 12, 10, 5, 1), ('T1', 'P1', 'UN', 10, 10, 0, 1, 10, 5, 0)",
				"INSERT INTO produto_embalagem VALUES ('P1', 'CX', 12, 2), ('P1', 'UN', 1, 1)",
				"INSERT INTO desconto_escalonado (cd_produto, tabela, qt_minima, pc_desconto)"
						+ " VALUES ('P1', 'T1', 60, 10), ('P1', 'T1', 24, 5), ('P1', 'T2', 12, 50), ('P2', 'T1', 12, 50)"));
		// The extra statements run after the defaults, so a test can UPDATE or DELETE seeded rows.
		s.addAll(Arrays.asList(more));
		AppHost.database(s.toArray(new String[0]));
		utils._set_parametro(null, "CODIGO_CLIENTE", "5");
		utils._set_parametro(null, "CONDICAO_SELECIONADA", "C1");
		utils._set_parametro(null, "TABELA_SELECIONADA", "T1");
		// host is null until this line, so every test must call data() before open() or the
		// helpers.
		host = AppHost.launch(tecladohost.class, null);
	}

	/** The caller opens the keypad for P1 with its three fields holding quantity, price and packaging. */
	void open(String tipo, String quant, String valor, String unidade) throws Exception {
		// The fields are filled before _initialize so the keypad can start from an existing order
		// line, as initializeClicksTheSelectedOptionNotTheLastPackaging does.
		host._editquant.setText(quant);
		host._editvalor.setText(valor);
		host._editunidade.setText(unidade);
		teclado = new xtecladoquant();
		// "Retorno" names the host's _retorno sub, which receives the tag and value. tipo "N"
		// gives the comma and SALVAR keys; "P" gives ABC and PESQUISAR.
		teclado._initialize(host.activityBA, host._pnlteclado, tecladohost.getObject(), "Retorno", view(host._editquant.getObject()),
				view(host._editvalor.getObject()), view(host._editunidade.getObject()), tipo, "Quantidade", 2, "P1");
		AppHost.idle();
	}

	static ConcreteViewWrapper view(View v) {
		// _initialize takes view wrappers, so each raw EditText is wrapped before it is passed.
		return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v);
	}

	List<Button> keys() {
		List<Button> l = new ArrayList<Button>();
		ViewGroup p = teclado._xpanelteclado.getObject();
		// RadioButton extends Button through CompoundButton, so radios are excluded explicitly.
		// Only direct children of the keypad panel are scanned, in child order.
		for (int i = 0; i < p.getChildCount(); i++)
			if (p.getChildAt(i) instanceof Button && !(p.getChildAt(i) instanceof RadioButton))
				l.add((Button) p.getChildAt(i));
		return l;
	}

	void press(String... tags) {
		// The keys are re-read for each tag, and every button carrying that tag is clicked. A tag
		// with no button is skipped silently, so a wrong tag shows only as a later failed
		// assertion.
		for (String tag : tags)
			for (Button b : keys())
				if (BA.ObjectToString(b.getTag()).equals(tag)) {
					b.performClick();
					AppHost.idle();
				}
	}

	List<RadioButton> radios() {
		// Assumes the panel's first child is a ScrollView whose one child holds nothing but
		// RadioButtons, one per option in display order; any other layout fails with a cast or
		// null error.
		ViewGroup inner = (ViewGroup) ((ScrollView) teclado._xpanelteclado.getObject().getChildAt(0)).getChildAt(0);
		List<RadioButton> l = new ArrayList<RadioButton>();
		for (int i = 0; i < inner.getChildCount(); i++)
			l.add((RadioButton) inner.getChildAt(i));
		return l;
	}

	void pick(int radio) {
		radios().get(radio).performClick();
		AppHost.idle();
	}

	/** The message of the dialog shown last; it is then answered with OK. */
	static String message() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		String m = shadowOf(d).getMessage().toString();
		// The dialog is answered with OK so the keypad takes the next key presses.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.idle();
		return m;
	}

	String fields() {
		// Field order is quantity, discount, unit price, value, total, then the focus letter (Q, D
		// or V).
		return teclado._xeditquant.getText() + "|" + teclado._xeditdesco.getText() + "|" + teclado._xeditunit.getText() + "|"
				+ teclado._xeditvalor.getText() + "|" + teclado._vlabeltotal.getText() + "|" + teclado._editfocus;
	}

	@Test
	public void initializeShowsThePackagingsTiersFieldsAndKeysAndHideRemovesIt() throws Exception {
		data();
		open("N", "", "", "");
		List<String> texts = new ArrayList<String>();
		for (RadioButton r : radios())
			texts.add(r.getText() + (r.isChecked() ? " *" : ""));
		assertEquals(Arrays.asList("CX    QT: 12    PRC: 100,00    MULT: 2    MRG: 0,00 *",
				"CX    QT: 12    PRC: 95,00    MULT: 2    QTD MIN: 2,00", "CX    QT: 12    PRC: 90,00    MULT: 2    QTD MIN: 5,00",
				"UN    QT: 1    PRC: 10,00    MULT: 1    MRG: 0,00"), texts);
		assertEquals("P1-Biscoito", teclado._xlabel.getText());
		// On a fresh keypad the quantity and total are empty and the discount is 0. Both prices
		// come from the checked CX option, and the focus is on quantity.
		assertEquals("|0,00|100,00|100,00||Q", fields());
		List<String> tags = new ArrayList<String>();
		for (Button b : keys())
			tags.add(BA.ObjectToString(b.getTag()));
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ",", "BSP", "CANCEL", "SALVAR", "ENTER"), tags);
		assertTrue(teclado._xpanelteclado.getObject().getParent() == host._pnlteclado.getObject());
		// hide detaches the panel without calling Retorno.
		teclado._hide();
		assertNull(teclado._xpanelteclado.getObject().getParent());
		assertEquals(Collections.emptyList(), tecladohost.retornos);
	}

	@Test
	public void productWithoutPricesOpensTheKeypadWithNoOption() throws Exception {
		data("DELETE FROM preco_base");
		open("N", "", "", "");
		// With no preco_base rows there are no options, but the keypad is still shown.
		assertEquals(0, radios().size());
		assertTrue(teclado._xpanelteclado.getObject().getParent() == host._pnlteclado.getObject());
	}

	@Test
	public void keysTypeInTheFocusedFieldEnterMovesOnAndARadioPicksTheTier() throws Exception {
		data();
		open("N", "", "", "");
		press("1", "2", ",");
		// 12 × 100 = 1200; the trailing comma does not appear in the quantity.
		assertEquals("12|0,00|100,00|100,00|1200,00|Q", fields());
		press("ENTER", "BSP", "5");
		// ENTER moves the focus to the discount field. A 5% discount on 100 gives value 95 and
		// total 12 × 95 = 1140.
		assertEquals("12|5|100,00|95,00|1140,00|D", fields());
		press("ENTER", "BSP", "9", "8", ",", "5", ",");
		// In the value field the second comma is ignored. A value of 98,5 gives discount (100 −
		// 98.5)/100 = 1,50% and total 12 × 98.5 = 1182.
		assertEquals("12|1,50|100,00|98,5|1182,00|V", fields());
		press("ENTER");
		// ENTER from the value field wraps back to quantity.
		assertEquals("Q", teclado._editfocus);
		pick(2);
		// Picking the 10% tier changes only the unit price, to 90; discount, value and total keep
		// their old numbers.
		assertEquals("12|1,50|90,00|98,5|1182,00|Q", fields());
		assertEquals(Arrays.asList(false, false, true, false), Arrays.asList(radios().get(0).isChecked(), radios().get(1).isChecked(),
				radios().get(2).isChecked(), radios().get(3).isChecked()));
	}

	@Test
	public void salvarHandsQuantityPriceAndPackagingToTheReturnSub() throws Exception {
		data();
		open("N", "", "", "");
		press("1", "2", "SALVAR");
		// Retorno gets the key's tag, then quantity, price and packaging joined by underscores,
		// with both numbers given two decimals.
		assertEquals(Arrays.asList("SALVAR 12,00_100,00_CX"), tecladohost.retornos);
		assertNull(teclado._xpanelteclado.getObject().getParent());
	}

	@Test
	public void salvarChecksInOrderWithTheirMessages() throws Exception {
		data("UPDATE produto SET quantMinima = 4");
		open("N", "", "", "");
		pick(2);
		// Tier 2 needs 5 boxes, so 3 fails the tier minimum before the product minimum of 4 is
		// checked.
		press("3", "SALVAR");
		assertEquals("Quantidade minima abaixo do permitido = 5", message());
		pick(0);
		// Back on the base option, an empty quantity is refused.
		press("BSP", "SALVAR");
		assertEquals("Quantidade invalida.", message());
		press("3", "SALVAR");
		// With no tier minimum, 3 still falls below the product's quantMinima of 4.
		assertEquals("Quantidade não atingiu o minimo [4]. ", message());
		// 7 is not a multiple of 2, so the dialog offers the multiples around it: 8 as OK and 6 as
		// the negative answer, which the test takes.
		press("BSP", "7", "SALVAR");
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quantidade deve ser multiplo de = 2", shadowOf(d).getMessage().toString());
		assertEquals("8 Cancelar 6", d.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " "
				+ d.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + " " + d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppHost.idle();
		assertEquals("6", teclado._xeditquant.getText());
		// Two ENTERs move the focus to the value field; 111 exceeds 100 + 10% = 110.
		press("ENTER", "ENTER", "BSP", "1", "1", "1", "SALVAR");
		assertEquals("Preço acima do permitido", message());
		// 94 is under 100 − 5% = 95.
		press("BSP", "9", "4", "SALVAR");
		assertEquals("Preço abaixo do permitido", message());
		assertEquals(Collections.emptyList(), tecladohost.retornos);
		// 95 equals the lower limit and is accepted, so the bound is inclusive.
		press("BSP", "9", "5", "SALVAR");
		assertEquals(Arrays.asList("SALVAR 6,00_95,00_CX"), tecladohost.retornos);
	}

	@Test
	public void aTierWithNoQuantityIsRefusedByItsMinimum() throws Exception {
		// An empty quantity is checked against the tier minimum; it must not crash the click.
		data();
		open("N", "", "", "");
		pick(2);
		press("SALVAR");
		// This is the same message as with quantity 3, so the tier check runs before the
		// empty-quantity check.
		assertEquals("Quantidade minima abaixo do permitido = 5", message());
	}

	@Test
	public void cancelAndThePModeKeysCloseWithTheirOwnTag() throws Exception {
		data();
		open("N", "", "", "");
		press("2", "CANCEL");
		open("P", "", "", "");
		List<String> tags = new ArrayList<String>();
		for (Button b : keys())
			tags.add(BA.ObjectToString(b.getTag()));
		// In P mode only keys 10 to 14 differ: ABC replaces the comma and PESQUISAR replaces
		// SALVAR.
		assertEquals(Arrays.asList("ABC", "BSP", "CANCEL", "PESQUISAR", "ENTER"), tags.subList(10, 15));
		press("3", "PESQUISAR");
		open("P", "", "", "");
		press("4", "ABC");
		// Each closing key returns its own tag. retornos keeps all three because the host is not
		// relaunched between opens.
		assertEquals(Arrays.asList("CANCEL 2,00_100,00_CX", "PESQUISAR 3,00_100,00_CX", "ABC 4,00_100,00_CX"), tecladohost.retornos);
	}

	@Test
	public void initializeClicksTheSelectedOptionNotTheLastPackaging() throws Exception {
		// Editing a CX line whose quantity and price reach the 10% tier; UN comes last.
		data();
		open("N", "24", "90,00", "CX");
		// Quantity 24 and price 90 match the 10% tier (option 2), which gets checked even though
		// UN is listed after it.
		assertTrue(radios().get(2).isChecked());
		press("SALVAR");
		assertEquals(Arrays.asList("SALVAR 24,00_90,00_CX"), tecladohost.retornos);
	}

	@Test
	public void choosingAnotherPackagingTakesItsMultiple() throws Exception {
		// UN has multiple 1, the default CX has 2.
		data();
		open("N", "", "", "");
		pick(3);
		press("5", "ENTER", "ENTER", "BSP", "1", "0", "SALVAR");
		// 5 units of UN pass because UN's multiple is 1; with CX's multiple of 2 they would be
		// refused.
		assertEquals(Arrays.asList("SALVAR 5,00_10,00_UN"), tecladohost.retornos);
	}

	@Test
	public void theUpperPriceLimitIsRoundedLikeTheLower() throws Exception {
		// 1,40 + 15% = 1,61 exactly, which the unrounded product 1.6099999999999999 refused.
		data("UPDATE preco_base SET valor = 1.4, toleranciaCima = 15 WHERE embalagem = 'CX'");
		open("N", "", "", "");
		// Quantity 2 meets the CX multiple, so only the upper price bound is under test.
		press("2", "ENTER", "ENTER", "BSP", "1", ",", "6", "1", "SALVAR");
		assertEquals(Arrays.asList("SALVAR 2,00_1,61_CX"), tecladohost.retornos);
	}
}

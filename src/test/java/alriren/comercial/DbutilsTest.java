/*
 * Exercises dbutils in two ways: by launching main against a prepared database and checking the
 * schema it leaves, and by calling the public subs directly on a database opened by hand. start
 * runs the statements, launches main and advances the clock past the delayed detach; value,
 * columns and logged then inspect the result. The direct tests use one SQL object that is also put
 * in starter._vsql, so value reads what the sub under test wrote.
 */
package alriren.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DbutilsTest {
	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	static void start(String... statements) throws Exception {
		AppHost.database(statements);
		AppHost.launch(main.class, null);
		// Three seconds covers the two-second wait after which main detaches the asset copy.
		AppHost.advance(Duration.ofSeconds(3));
	}

	static String value(String query) {
		return starter._vsql.ExecQuerySingleResult(query);
	}

	static java.util.List<String> columns(String table) {
		Cursor c = starter._vsql.ExecQuery("PRAGMA table_info(" + table + ")");
		java.util.List<String> names = new ArrayList<>();
		while (c.moveToNext())
			names.add(c.getString(1));
		c.close();
		return names;
	}

	static boolean logged(String text) {
		// Failing steps are logged under the B4A tag rather than thrown, so this is how a test
		// sees them.
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("B4A"))
			if (l.msg.contains(text))
				return true;
		return false;
	}

	@Test
	public void firstStartAddsMainsTablesColumnsAndIndexes() throws Exception {
		start("INSERT INTO fornecedor (id) VALUES (3)");
		for (String t : Arrays.asList("visita_promotor", "visita_promotor_item", "operacao_promotor", "cluster", "visita_promotor_ruptura",
				"tarefas", "bloqueio_estoque", "motivo_relato", "relato"))
			assertEquals(t, "1", value("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = '" + t + "'"));
		assertTrue(columns("cliente_novo").containsAll(Arrays.asList("sugestaoLimite", "emailXml", "relato", "cluster")));
		assertTrue(columns("visita_promotor_item").contains("cd_produto"));
		assertTrue(columns("pedido_aprovacao").containsAll(Arrays.asList("aprovador", "pedidoAndroid")));
		// same version: the data stays; the asset copy was attached for the column sync, and detached after 2 s
		assertEquals("1", value("SELECT count(*) FROM fornecedor"));
		assertTrue(logged("ATTACH DATABASE '" + RuntimeEnvironment.getApplication().getFilesDir() + "/DatabaseTemp.db3' AS db2"));
		// Only main remains in the database list, so db2 was detached.
		assertEquals("1", value("SELECT count(*) FROM pragma_database_list"));
	}

	@Test
	public void anotherVersionRecreatesTheDatabaseKeepingTheUser() throws Exception {
		// A version other than the app's triggers the rebuild; the user fields must survive while
		// the fornecedor row is lost.
		start("UPDATE CONFIGURACOES SET NR_SERIALVERSAO = '0', CD_USUARIO = '15', DS_SENHA = 'segredo', NM_USUARIO = 'Ana'",
				"INSERT INTO fornecedor (id) VALUES (3)");
		assertTrue(ShadowToast.showedToast("Banco de dados Recriado!"));
		assertEquals("0", value("SELECT count(*) FROM fornecedor"));
		// The version column is rewritten to 1 along with the kept user.
		assertEquals("15|segredo|Ana|1", value("SELECT CD_USUARIO || '|' || DS_SENHA || '|' || NM_USUARIO || '|' || NR_SERIALVERSAO FROM CONFIGURACOES"));
	}

	@Test
	public void columnSyncAddsTheAssetsColumnsAndAFailingStepIsOnlyLogged() throws Exception {
		// fornecedor is rebuilt with an extra local column and combo is dropped, to see how the
		// sync treats each case.
		start("DROP TABLE fornecedor", "CREATE TABLE fornecedor (id INTEGER, antigo TEXT)", "INSERT INTO fornecedor (id) VALUES (3)",
				"DROP TABLE combo");
		// Local columns keep their order, and the asset's missing ones are appended.
		assertEquals(Arrays.asList("id", "antigo", "nome", "rappel"), columns("fornecedor"));
		// The existing row gets the new columns' defaults, '' and 0.
		assertEquals("1", value("SELECT count(*) FROM fornecedor WHERE id = 3 AND nome = '' AND rappel = 0"));
		// a table missing locally is not created, so main's indexes on it fail and are only logged
		assertEquals("0", value("SELECT count(*) FROM sqlite_master WHERE name = 'combo'"));
		assertTrue(logged("no such table: main.combo"));
		// The main menu is still built after the failed index step.
		assertEquals(Arrays.asList("Acompanhamento", "Conexão", "Configuração", "Atualiza Versão", "Sair"), MainTest.menu());
	}

	// ---- the public subs, as the other modules call them ----

	static SQL db() throws Exception {
		AppHost.database();
		SQL db = new SQL();
		// Opens the file main uses and installs it in starter._vsql, so helpers such as value
		// query the same data.
		db.Initialize(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "Database.db3", false);
		starter._vsql = db;
		return db;
	}

	static BA ba() {
		// A BA bound to the application context and the main class name, without an activity.
		return new BA(RuntimeEnvironment.getApplication(), null, null, "alriren.comercial", "alriren.comercial.main");
	}

	static List maps(Object[]... rows) {
		List l = new List();
		l.Initialize();
		for (Object[] r : rows) {
			Map m = new Map();
			m.Initialize();
			// Each row alternates column name and value; an odd-length row throws
			// ArrayIndexOutOfBoundsException at r[i + 1].
			for (int i = 0; i < r.length; i += 2)
				m.Put(r[i], r[i + 1]);
			l.Add(m.getObject());
		}
		return l;
	}

	@Test
	public void insertMapsInsertsEveryRowOrNone() throws Exception {
		SQL db = db();
		dbutils._insertmaps(ba(), db, "fornecedor", maps(new Object[] {"id", 1, "nome", "Um"}, new Object[] {"id", 2, "rappel", 1.5}));
		assertEquals("2", value("SELECT count(*) FROM fornecedor WHERE (id = 1 AND nome = 'Um') OR (id = 2 AND rappel = 1.5)"));
		// The unknown column in the second map makes the whole batch fail, so id 3 from the first
		// map is not kept either and the count stays 2; a toast names the column.
		dbutils._insertmaps(ba(), db, "fornecedor", maps(new Object[] {"id", 3}, new Object[] {"inexistente", 4}));
		assertEquals("2", value("SELECT count(*) FROM fornecedor"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("inexistente"));
	}

	@Test
	public void deleteRecordDeletesTheMatchingRowsAndNothingForAnEmptyMap() throws Exception {
		SQL db = db();
		db.ExecNonQuery("INSERT INTO fornecedor (id, nome) VALUES (1, 'A'), (1, 'B'), (2, 'A')");
		// An empty map deletes nothing rather than every row.
		dbutils._deleterecord(ba(), db, "fornecedor", emptyMap());
		assertEquals("3", value("SELECT count(*) FROM fornecedor"));
		Map where = emptyMap();
		where.Put("id", 1);
		where.Put("nome", "A");
		// Both keys must match: (1,'A') goes, while (1,'B') and (2,'A') each match only one key
		// and remain.
		dbutils._deleterecord(ba(), db, "fornecedor", where);
		assertEquals("1,B;2,A", value("SELECT group_concat(id || ',' || nome, ';') FROM (SELECT * FROM fornecedor ORDER BY id)"));
	}

	static Map emptyMap() {
		Map m = new Map();
		m.Initialize();
		return m;
	}

	@Test
	public void deleteRecordsDeletesByTheCriteriaOrAll() throws Exception {
		SQL db = db();
		db.ExecNonQuery("INSERT INTO fornecedor (id) VALUES (1), (2), (3)");
		dbutils._deleterecords(ba(), db, "fornecedor", "id >= 2");
		assertEquals("1", value("SELECT group_concat(id) FROM fornecedor"));
		// An empty criteria string deletes every row.
		dbutils._deleterecords(ba(), db, "fornecedor", "");
		assertEquals("0", value("SELECT count(*) FROM fornecedor"));
	}

	@Test
	public void buscaDadosCursorGivesTheLastMatchOrEmpty() throws Exception {
		SQL db = db();
		db.ExecNonQuery("INSERT INTO fornecedor (id, nome) VALUES (1, 'A'), (2, 'B'), (1, 'C')");
		SQL.CursorWrapper c = new SQL.CursorWrapper();
		c.setObject(db.ExecQuery("SELECT id, nome FROM fornecedor ORDER BY rowid"));
		// Column 0 is searched for '1' and column 1 is returned; rows A and C match, and C, the
		// later one, is returned. With no match the result is the empty string.
		assertEquals("C", dbutils._buscadadoscursor(ba(), c, "1", 0, 1));
		assertEquals("", dbutils._buscadadoscursor(ba(), c, "9", 0, 1));
	}
}

package alriren.comercial;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		AppHost.grantPermissions();
	}

	static List<String> menu() {
		return AppHost.rows((ListView) main.mostCurrent._listmenu.getObject());
	}

	@Test
	public void startShowsTheMenuOfTheUserType() throws Exception {
		AppHost.database("UPDATE CONFIGURACOES SET CD_USUARIO = '15', NM_USUARIO = 'Ana'");
		utils._set_parametro(null, "TIPO_USUARIO", "6");
		AppHost.launch(main.class, null);
		AppHost.advance(Duration.ofSeconds(3));
		assertEquals(Arrays.asList("Clientes", "Mensagens", "Consultas", "Conexão", "Configuração", "Atualiza Versão", "Sair"), menu());
	}
}

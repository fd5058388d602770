// Stand-in for the app's HTTP server (JDK HttpServer only): it checks a seller's allowed hours
// (EXT.ValidarHorario), stores the visits and problem reports a promoter sends
// (Android.ExportarDadosPromotor), stores uploaded photos (Android.SalvarAnexo) and serves them back
// (anexos/<name>/<file name>). It logs what it receives. Run alone:
//   java servidor.Servidor --port 8080 --vendedor 15=07:00-19:00
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Servidor {
	/** A seller's allowed hours. */
	public static class Horario {
		final LocalTime inicio, fim;

		public Horario(LocalTime inicio, LocalTime fim) {
			this.inicio = inicio;
			this.fim = fim;
		}
	}

	private final HttpServer http;
	private final Clock clock;
	public final Map<String, Horario> vendedores = new LinkedHashMap<>();
	/** Visits by cd_visita, as sent (with their "itens" and "ruptura"). */
	public final Map<String, Map<String, Object>> visitas = new LinkedHashMap<>();
	public final List<Map<String, Object>> relatos = new ArrayList<>();
	/** Uploaded files by "name/file name"; the text fields of each upload by the same keys. */
	public final Map<String, byte[]> anexos = new LinkedHashMap<>();
	public final Map<String, Map<String, String>> camposAnexos = new LinkedHashMap<>();
	/** Every request received, as "METHOD path", in order. */
	public final List<String> pedidos = new java.util.concurrent.CopyOnWriteArrayList<>();

	public Servidor(int port, Clock clock) throws IOException {
		this.clock = clock;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** The base address the app's settings point at: endpoint names are appended to it. */
	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
	}

	static void log(String s) {
		System.out.println("[servidor] " + s);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		log(ex.getRequestMethod() + " " + path + " (" + body.length + " bytes)");
		pedidos.add(ex.getRequestMethod() + " " + path);
		try {
			if (path.endsWith("EXT.ValidarHorario"))
				reply(ex, 200, validarHorario(form(new String(body, StandardCharsets.UTF_8)).get("vendedor")));
			else if (path.endsWith("Android.ExportarDadosPromotor"))
				reply(ex, 200, exportarDados(new String(body, StandardCharsets.UTF_8)));
			else if (path.endsWith("Android.SalvarAnexo"))
				reply(ex, 200, salvarAnexo(ex.getRequestHeaders().getFirst("Content-Type"), body));
			else if (path.contains("/anexos/") && ex.getRequestMethod().equals("GET"))
				anexo(ex, path.substring(path.indexOf("/anexos/") + 8));
			else
				reply(ex, 404, "Não encontrado: " + path);
		} catch (RuntimeException e) {
			log("recusado: " + e.getMessage());
			reply(ex, 400, e.getMessage());
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		reply(ex, status, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
	}

	private static void reply(HttpExchange ex, int status, byte[] data, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	/** "true" inside the seller's allowed hours, else the reason. */
	String validarHorario(String vendedor) {
		Horario h = vendedor == null ? null : vendedores.get(vendedor.trim());
		if (h == null) {
			log("ValidarHorario: vendedor " + vendedor + " não cadastrado");
			return "Vendedor não cadastrado.";
		}
		LocalTime agora = LocalTime.now(clock);
		boolean dentro = !agora.isBefore(h.inicio) && agora.isBefore(h.fim);
		log("ValidarHorario: vendedor " + vendedor + " às " + agora.withNano(0) + (dentro ? " dentro" : " fora") + " do horário");
		return dentro ? "true" : "Fora do horário permitido (" + h.inicio + " às " + h.fim + ").";
	}

	/** The body is the URL-encoded form "vendedor=..&senha=..&versao=..[&visitas=<JSON>][&relato=<JSON>]". */
	@SuppressWarnings("unchecked")
	String exportarDados(String body) {
		Map<String, String> campos = form(body);
		String vendedor = campos.get("vendedor");
		if (vendedor == null || vendedor.trim().isEmpty())
			throw new IllegalArgumentException("Corpo inválido: sem vendedor.");
		if (!vendedores.containsKey(vendedor.trim()))
			throw new IllegalArgumentException("Vendedor não cadastrado.");
		List<Object> novasVisitas = lista(campos.get("visitas")), novosRelatos = lista(campos.get("relato"));
		for (Object o : novasVisitas) {
			if (!(o instanceof Map) || ((Map<String, Object>) o).get("cd_visita") == null)
				throw new IllegalArgumentException("Corpo inválido: visita sem cd_visita.");
		}
		for (Object o : novosRelatos)
			if (!(o instanceof Map))
				throw new IllegalArgumentException("Corpo inválido: relato não é um objeto.");
		for (Object o : novasVisitas) {
			Map<String, Object> visita = (Map<String, Object>) o;
			visitas.put(String.valueOf(visita.get("cd_visita")), visita);
			log("visita " + visita.get("cd_visita") + " do cliente " + visita.get("cd_cliente") + ": "
					+ size(visita.get("itens")) + " itens, " + size(visita.get("ruptura")) + " rupturas");
		}
		for (Object o : novosRelatos) {
			relatos.add((Map<String, Object>) o);
			log("relato do cliente " + ((Map<String, Object>) o).get("cliente") + ": " + ((Map<String, Object>) o).get("motivo"));
		}
		return "OK";
	}

	/** The JSON array of a form field, empty when the field is absent. */
	private static List<Object> lista(String json) {
		if (json == null)
			return new ArrayList<>();
		Json p = new Json(json, 0);
		List<Object> l = p.array();
		if (p.pos != json.length())
			throw new IllegalArgumentException("Corpo inválido: JSON, texto a mais na posição " + p.pos + ".");
		return l;
	}

	private static int size(Object o) {
		return o instanceof List ? ((List<?>) o).size() : 0;
	}

	/** Stores each file part under "name/file name", with the text fields of the request. */
	String salvarAnexo(String contentType, byte[] body) {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0)
			throw new IllegalArgumentException("Corpo inválido: não é multipart.");
		byte[] delimitador = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		Map<String, String> campos = new LinkedHashMap<>();
		Map<String, byte[]> arquivos = new LinkedHashMap<>();
		int pos = indexOf(body, delimitador, 0);
		if (pos < 0)
			throw new IllegalArgumentException("Corpo inválido: sem partes.");
		while (true) {
			pos += delimitador.length;
			if (body.length >= pos + 2 && body[pos] == '-' && body[pos + 1] == '-')
				break;
			int inicioCabecalho = pos + 2;
			int fimCabecalho = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), inicioCabecalho);
			int proximo = indexOf(body, delimitador, inicioCabecalho);
			if (fimCabecalho < 0 || proximo < 0 || fimCabecalho > proximo)
				throw new IllegalArgumentException("Corpo inválido: parte incompleta.");
			String cabecalho = new String(body, inicioCabecalho, fimCabecalho - inicioCabecalho, StandardCharsets.UTF_8);
			byte[] conteudo = java.util.Arrays.copyOfRange(body, fimCabecalho + 4, proximo - 2);
			String nome = atributo(cabecalho, "name"), arquivo = atributo(cabecalho, "filename");
			if (nome == null)
				throw new IllegalArgumentException("Corpo inválido: parte sem nome.");
			if (arquivo == null)
				campos.put(nome, new String(conteudo, StandardCharsets.UTF_8));
			else
				arquivos.put(nome + "/" + arquivo, conteudo);
			pos = proximo;
		}
		if (arquivos.isEmpty())
			throw new IllegalArgumentException("Corpo inválido: sem arquivos.");
		StringBuilder links = new StringBuilder();
		for (Map.Entry<String, byte[]> a : arquivos.entrySet()) {
			anexos.put(a.getKey(), a.getValue());
			camposAnexos.put(a.getKey(), campos);
			log("anexo " + a.getKey() + " (" + a.getValue().length + " bytes) " + campos);
			links.append(base()).append("anexos/").append(a.getKey()).append('\n');
		}
		return links.toString();
	}

	private static String atributo(String cabecalho, String nome) {
		int i = cabecalho.indexOf("; " + nome + "=\"");
		if (i < 0)
			return null;
		int inicio = i + nome.length() + 4;
		return cabecalho.substring(inicio, cabecalho.indexOf('"', inicio));
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++)
				if (data[i + j] != what[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private void anexo(HttpExchange ex, String chave) throws IOException {
		byte[] data = anexos.get(URLDecoder.decode(chave, StandardCharsets.UTF_8));
		if (data == null)
			reply(ex, 404, "Anexo não encontrado.");
		else
			reply(ex, 200, data, "application/octet-stream");
	}

	/** A JSON reader from a position of a text: objects keep their key order. */
	static class Json {
		final String s;
		int pos;

		Json(String s, int pos) {
			this.s = s;
			this.pos = pos;
		}

		List<Object> array() {
			Object o = value();
			if (!(o instanceof List))
				throw error("esperado um array");
			@SuppressWarnings("unchecked")
			List<Object> l = (List<Object>) o;
			return l;
		}

		IllegalArgumentException error(String what) {
			return new IllegalArgumentException("Corpo inválido: JSON, " + what + " na posição " + pos + ".");
		}

		char peek() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
				pos++;
			if (pos >= s.length())
				throw error("fim inesperado");
			return s.charAt(pos);
		}

		void expect(char c) {
			if (peek() != c)
				throw error("esperado '" + c + "'");
			pos++;
		}

		Object value() {
			char c = peek();
			if (c == '{') {
				pos++;
				Map<String, Object> m = new LinkedHashMap<>();
				if (peek() == '}') {
					pos++;
					return m;
				}
				do {
					String k = string();
					expect(':');
					m.put(k, value());
				} while (more('}'));
				return m;
			}
			if (c == '[') {
				pos++;
				List<Object> l = new ArrayList<>();
				if (peek() == ']') {
					pos++;
					return l;
				}
				do
					l.add(value());
				while (more(']'));
				return l;
			}
			if (c == '"')
				return string();
			for (String w : new String[] {"true", "false", "null"})
				if (s.startsWith(w, pos)) {
					pos += w.length();
					return w.equals("null") ? null : Boolean.valueOf(w);
				}
			int start = pos;
			while (pos < s.length() && "+-.eE0123456789".indexOf(s.charAt(pos)) >= 0)
				pos++;
			if (start == pos)
				throw error("valor inválido");
			return Double.valueOf(s.substring(start, pos));
		}

		boolean more(char end) {
			char c = peek();
			pos++;
			if (c == ',')
				return true;
			if (c == end)
				return false;
			pos--;
			throw error("esperado ',' ou '" + end + "'");
		}

		String string() {
			expect('"');
			StringBuilder b = new StringBuilder();
			while (true) {
				if (pos >= s.length())
					throw error("texto sem fim");
				char c = s.charAt(pos++);
				if (c == '"')
					return b.toString();
				if (c != '\\') {
					b.append(c);
					continue;
				}
				char e = s.charAt(pos++);
				switch (e) {
				case 'n': b.append('\n'); break;
				case 'r': b.append('\r'); break;
				case 't': b.append('\t'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'u': b.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16)); pos += 4; break;
				default: b.append(e);
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = 8080;
		Servidor s = null;
		List<String[]> vendedores = new ArrayList<>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--port"))
				port = Integer.parseInt(args[i + 1]);
			else if (args[i].equals("--vendedor"))
				vendedores.add(args[i + 1].split("[=-]"));
		}
		s = new Servidor(port, Clock.systemDefaultZone());
		for (String[] v : vendedores)
			s.vendedores.put(v[0], new Horario(LocalTime.parse(v[1]), LocalTime.parse(v[2])));
		s.start();
		log("no ar em " + s.base() + " com os vendedores " + s.vendedores.keySet());
	}
}

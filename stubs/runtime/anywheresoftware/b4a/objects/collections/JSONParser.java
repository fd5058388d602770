// Stand-in for the B4A JSON library: JSONGenerator writes maps and lists as compact JSON text.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JSONParser {
	public static class JSONGenerator {
		private Object root;

		public void Initialize(Map map) {
			root = map.getObject();
		}

		public void Initialize2(List list) {
			root = list.getObject();
		}

		public String ToString() {
			StringBuilder sb = new StringBuilder();
			write(sb, root);
			return sb.toString();
		}

		private static void write(StringBuilder sb, Object o) {
			if (o instanceof AbsObjectWrapper)
				o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
			if (o == null) {
				sb.append("null");
			} else if (o instanceof java.util.Map) {
				sb.append('{');
				boolean first = true;
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
					if (!first)
						sb.append(',');
					first = false;
					string(sb, String.valueOf(e.getKey()));
					sb.append(':');
					write(sb, e.getValue());
				}
				sb.append('}');
			} else if (o instanceof java.util.List || o instanceof Object[]) {
				java.util.List<?> l = o instanceof Object[] ? java.util.Arrays.asList((Object[]) o) : (java.util.List<?>) o;
				sb.append('[');
				for (int i = 0; i < l.size(); i++) {
					if (i > 0)
						sb.append(',');
					write(sb, l.get(i));
				}
				sb.append(']');
			} else if (o instanceof Number) {
				sb.append(o instanceof Double || o instanceof Float ? BA.NumberToString(((Number) o).doubleValue()) : o.toString());
			} else if (o instanceof Boolean) {
				sb.append(o.toString());
			} else {
				string(sb, o.toString());
			}
		}

		private static void string(StringBuilder sb, String s) {
			sb.append('"');
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				// A slash is written unescaped here, whereas Android's org.json, which the B4A
				// JSON library uses to build its text, writes it as \/; both forms parse back to
				// the same string.
				switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20)
						sb.append(String.format("\\u%04x", (int) c));
					else
						sb.append(c);
				}
			}
			sb.append('"');
		}
	}
}

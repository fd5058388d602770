package alriren.comercial;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Test-only caller of the keypad, as the order screens that are not in this source would be: it hands
 * xtecladoquant a panel, itself (its module) with the return sub Retorno, and its three EditTexts
 * (quantity, price, packaging).
 */
public class tecladohost extends Activity {
	public static tecladohost mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public PanelWrapper _pnlteclado = new PanelWrapper();
	public EditTextWrapper _editquant = new EditTextWrapper();
	public EditTextWrapper _editvalor = new EditTextWrapper();
	public EditTextWrapper _editunidade = new EditTextWrapper();
	/** What Retorno received, "tag value" per call. */
	public static final ArrayList<String> retornos = new ArrayList<String>();

	public static Class<?> getObject() {
		return tecladohost.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		retornos.clear();
		processBA = new BA(getApplicationContext(), null, null, "alriren.comercial", "alriren.comercial.tecladohost");
		processBA.loadHtSubs(getClass());
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "alriren.comercial", "alriren.comercial.tecladohost");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		processBA.setActivityPaused(false);
		ServiceHelper.StarterHelper.startFromActivity(this, processBA, new Runnable() {
			public void run() {
			}
		}, false);
		_pnlteclado.Initialize(activityBA, "");
		layout.addView(_pnlteclado.getObject(), new BALayout.LayoutParams());
		_editquant.Initialize(activityBA, "");
		_editvalor.Initialize(activityBA, "");
		_editunidade.Initialize(activityBA, "");
		_pnlteclado.AddView(_editquant.getObject(), 0, 0, 100, 40);
		_pnlteclado.AddView(_editvalor.getObject(), 100, 0, 100, 40);
		_pnlteclado.AddView(_editunidade.getObject(), 200, 0, 100, 40);
	}

	public static String _retorno(Object tag, String value) {
		retornos.add(tag + " " + value);
		return "";
	}
}

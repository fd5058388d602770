// Stand-in for the xCustomListView library class: a vertical list of item panels of any height in a
// ScrollView; a tap on an item raises <event>_ItemClick(Index, Value) in the callback module.
package b4a.example3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _sv = new B4XViewWrapper();
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	private Object callback;
	private String eventName;
	private BALayout items;
	private final ArrayList<Item> list = new ArrayList<Item>();

	static class Item {
		BALayout holder;
		B4XViewWrapper panel;
		Object value;
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.callback = callback;
		this.eventName = eventName;
		return "";
	}

	/**
	 * The lbl and props arguments are ignored here, whereas xCustomListView reads its designer
	 * settings, such as the divider size and colours, from props and its text style from lbl.
	 */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		BALayout b = ((PanelWrapper) base).getObject();
		_mbase.setObject(b);
		ScrollView sv = new ScrollView(b.getContext());
		items = new BALayout(b.getContext());
		sv.addView(items, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		b.addView(sv, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, BALayout.LayoutParams.MATCH_PARENT));
		_sv.setObject(sv);
		return "";
	}

	public B4XViewWrapper _asview() {
		return _mbase;
	}

	public int _getsize() {
		return list.size();
	}

	public B4XViewWrapper _getpanel(int index) {
		return list.get(index).panel;
	}

	public Object _getvalue(int index) {
		return list.get(index).value;
	}

	public String _add(B4XViewWrapper panel, Object value) {
		final Item it = new Item();
		it.panel = panel;
		it.value = value;
		it.holder = new BALayout(items.getContext());
		it.holder.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, _mbase.getWidth(), panel.getHeight()));
		it.holder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int index = list.indexOf(it);
				try {
					Common.CallSubNew3(ba, callback, eventName + "_ItemClick", index, it.value);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		items.addView(it.holder, new BALayout.LayoutParams(0, 0, _mbase.getWidth(), panel.getHeight()));
		list.add(it);
		relayout();
		return "";
	}

	/** Changes the height of an item and moves the items below it. */
	public String _resizeitem(int index, int height) {
		Item it = list.get(index);
		it.panel.setHeight(height);
		it.holder.getLayoutParams().height = height;
		relayout();
		return "";
	}

	/**
	 * The items are stacked with no gap here, while xCustomListView leaves a divider of its set
	 * size between items.
	 */
	private void relayout() {
		int top = 0;
		for (Item it : list) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) it.holder.getLayoutParams();
			lp.top = top;
			top += lp.height;
		}
		items.getLayoutParams().height = top;
		items.requestLayout();
	}
}

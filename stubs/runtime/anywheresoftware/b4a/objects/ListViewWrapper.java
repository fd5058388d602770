// Stand-in for the B4A runtime's ListViewWrapper: a ListView of two-line items with a bitmap
// whose item templates (Label, ItemHeight) style every row; a tap raises ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	final ArrayList<Item> items = new ArrayList<Item>();
	/**
	 * Only the two-lines-and-bitmap kind of row exists in this stub, unlike B4A's ListView, which
	 * also offers single-line and two-line rows, each with its own template.
	 */
	final ItemLayout twoBitmap = new ItemLayout(60);
	final Adapter adapter = new Adapter();

	static class Item {
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
		ItemLayout layout;
	}

	/** The template of one kind of row: its first and second labels, its image and its height. */
	public class ItemLayout {
		public LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
		public ImageViewWrapper ImageView = new ImageViewWrapper();
		final int itemHeight;

		ItemLayout(int heightDip) {
			this.itemHeight = Common.DipToCurrent(heightDip);
		}

		void init(Context c) {
			TextView t = new TextView(c);
			t.setTextSize(18);
			t.setTextColor(0xFF000000);
			t.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Label.setObject(t);
			TextView t2 = new TextView(c);
			t2.setTextSize(14);
			t2.setTextColor(0xFF444444);
			SecondLabel.setObject(t2);
			android.widget.ImageView i = new android.widget.ImageView(c);
			i.setLayoutParams(new ViewGroup.LayoutParams(Common.DipToCurrent(48), Common.DipToCurrent(48)));
			ImageView.setObject(i);
		}

		public int getItemHeight() {
			return itemHeight;
		}
	}

	class Adapter extends BaseAdapter {
		public int getCount() { return items.size(); }
		public Object getItem(int position) { return items.get(position).value; }
		public long getItemId(int position) { return position; }

		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			ItemLayout l = it.layout;
			Context c = parent.getContext();
			LinearLayout row = new LinearLayout(c);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, l.itemHeight));
			{
				ImageView i = new ImageView(c);
				i.setImageBitmap(it.bitmap);
				ViewGroup.LayoutParams ilp = l.ImageView.getObject().getLayoutParams();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ilp.width, ilp.height);
				lp.gravity = android.view.Gravity.CENTER_VERTICAL;
				lp.leftMargin = Common.DipToCurrent(5);
				row.addView(i, lp);
			}
			LinearLayout texts = new LinearLayout(c);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.addView(copy(c, l.Label.getObject(), it.text1), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					it.text2.length() > 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : height(l.Label.getObject(), l.itemHeight)));
			if (it.text2.length() > 0)
				texts.addView(copy(c, l.SecondLabel.getObject(), it.text2));
			row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			return row;
		}

		private int height(TextView t, int itemHeight) {
			ViewGroup.LayoutParams lp = t.getLayoutParams();
			return lp != null && lp.height > 0 ? Math.min(lp.height, itemHeight) : LinearLayout.LayoutParams.MATCH_PARENT;
		}

		private TextView copy(Context c, TextView template, CharSequence text) {
			TextView t = new TextView(c);
			t.setText(text);
			t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			t.setTextColor(template.getTextColors());
			t.setGravity(template.getGravity());
			t.setTypeface(template.getTypeface());
			t.setPadding(template.getPaddingLeft(), template.getPaddingTop(), template.getPaddingRight(), template.getPaddingBottom());
			return t;
		}
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		final ListView lv = new ListView(contextOf(ba));
		setObject(lv);
		twoBitmap.init(lv.getContext());
		lv.setAdapter(adapter);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
		final String e = this.eventName;
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(lv, e + "_itemclick", position, items.get(position).value);
			}
		});
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(lv, e + "_itemlongclick", position, items.get(position).value);
				return true;
			}
		});
	}

	private void add(ItemLayout l, CharSequence t1, CharSequence t2, Bitmap b, Object value) {
		Item it = new Item();
		it.text1 = t1;
		it.text2 = t2 == null ? "" : t2;
		it.bitmap = b;
		it.value = value;
		it.layout = l;
		items.add(it);
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap(CharSequence t1, CharSequence t2, Bitmap b) { add(twoBitmap, t1, t2, b, t1.toString()); }
	public void AddTwoLinesAndBitmap2(CharSequence t1, CharSequence t2, Bitmap b, Object value) { add(twoBitmap, t1, t2, b, value); }

	public ItemLayout getTwoLinesAndBitmap() { return twoBitmap; }

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return items.size();
	}

	public Object GetItem(int index) {
		return items.get(index).value;
	}

	public void RemoveAt(int index) {
		items.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
}

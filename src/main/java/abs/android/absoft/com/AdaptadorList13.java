/*
 * Renders each Class1 entry as a seven-column row. It fills the text fields from the getrow
 * accessors, blanks values that read anyType{}, and writes a formatted price next to the quantity.
 * getView is the only path: it inflates a fresh row, fills tview_1 to tview_7 and turns tview_2
 * red when it reads N. It then picks one background colour for tview_3 to tview_7 from the last
 * character of getrow4f. The view and string fields are overwritten on every call, so they only
 * describe the most recently built row.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class AdaptadorList13 extends ArrayAdapter<Class1> {
	
	List<Class1> users;
	Context contextInterno; 
	/**
	 * Reassigned by every getView call; after a call they point into the row just returned, not
	 * into any earlier row.
	 */
	TextView tview_1, tview_2, tview_3, tview_4, tview_5, tview_6, tview_7;
	String productof, cantidadf, valorf, clientef;

	/**
	 * The list is kept as users so getView can read entries by position.
	 */
	public AdaptadorList13(Context context, List<Class1> users) { 
		super(context, R.layout.filter5, users); 
		this.contextInterno = context; 
		this.users = users; 
	} 
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated from filter10 on every call and convertView is not used, so
		// colours or visibility set for one row never carry into another.
		LayoutInflater inflater=(LayoutInflater)contextInterno.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.filter10, parent, false); 	
		
		tview_1 = (TextView)view.findViewById(R.id.tv_1);
		tview_2 = (TextView)view.findViewById(R.id.tv_2); 
		tview_3 = (TextView)view.findViewById(R.id.tv_3);
		tview_4 = (TextView)view.findViewById(R.id.tv_4); 
		tview_5 = (TextView)view.findViewById(R.id.tv_5);
		tview_6 = (TextView)view.findViewById(R.id.tv_6); 
		tview_7 = (TextView)view.findViewById(R.id.tv_7);
		
		tview_1.setText(users.get(position).getrow4f());
		// Appending "" turns a null value into the text null instead of passing null to setText.
		tview_2.setText(users.get(position).getrow10f() + "");
		tview_3.setText(users.get(position).getrow7f() + "");
		tview_4.setText(users.get(position).getrow8f() + "");
		tview_5.setText(users.get(position).getrow3f() + "");
		// The literal anyType{} is shown as an empty cell; any other value, including null (which
		// becomes the text null), is shown unchanged.
		if("anyType{}".equalsIgnoreCase(users.get(position).getrow5f() + ""))
        {
        	tview_6.setText("");
        }
        else
        {	
        	tview_6.setText(users.get(position).getrow5f() + "");
        }
		
		String getpriceval;
		// Fixed symbols make the price use a dot for decimals and commas between thousands
		// whatever the device locale; the pattern keeps at most two decimals, so 1234567.891
		// becomes 1,234,567.89.
		DecimalFormatSymbols dfsNo = new DecimalFormatSymbols();
		dfsNo.setDecimalSeparator('.');
		dfsNo.setGroupingSeparator(',');
		DecimalFormat df = new DecimalFormat("##,##0.##", dfsNo);
		df.setGroupingSize(3);
		if("anyType{}".equalsIgnoreCase(users.get(position).getrow9f() + ""))
		{
			getpriceval = "";
		}
		else
		{
			// getrow9f must hold decimal text here, as new BigDecimal throws NumberFormatException
			// otherwise; the value passes through double before formatting.
			BigDecimal genpriceg = new BigDecimal(users.get(position).getrow9f());
			double genpriceg2 = genpriceg.doubleValue();
			getpriceval = df.format(genpriceg2);
		}
		// Shows quantity times unit price: getrow8f 3 and getrow9f 1500.5 give "3 * 1,500.5". When
		// the price is anyType{}, the text ends in "* " with nothing after it.
		tview_7.setText(users.get(position).getrow8f() + " * " + getpriceval);
		
		productof = users.get(position).getrow2f() + "";
		cantidadf = users.get(position).getrow8f() + "";
		valorf = users.get(position).getrow9f() + "";
		clientef = users.get(position).getrow6f() + "";
		
		// The comparison ignores case, so n also turns the tview_2 text red; other values keep the
		// layout's text colour.
		if("N".equalsIgnoreCase(users.get(position).getrow10f() + ""))
        {
			tview_2.setTextColor(Color.RED);
        }
		
		// The last character of getrow4f picks one colour for tview_3 to tview_7, so getrow4f must
		// be non-null and non-empty because length()-1 is used as an index. Digits 1, 3 to 9 and 0
		// each have a colour, while 2 or any non-digit leaves the layout backgrounds. tview_1 and
		// tview_2 are never coloured. A getrow4f of A-17 ends in 7 and takes the #58ACFA branch.
		if("1".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.parseColor("#64FE2E"));
			tview_4.setBackgroundColor(Color.parseColor("#64FE2E"));
			tview_5.setBackgroundColor(Color.parseColor("#64FE2E"));
			tview_6.setBackgroundColor(Color.parseColor("#64FE2E"));
			tview_7.setBackgroundColor(Color.parseColor("#64FE2E"));
        }
		else if("3".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.WHITE);
			tview_4.setBackgroundColor(Color.WHITE);
			tview_5.setBackgroundColor(Color.WHITE);
			tview_6.setBackgroundColor(Color.WHITE);
			tview_7.setBackgroundColor(Color.WHITE);
        }
		else if("4".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.parseColor("#BDBDBD"));
			tview_4.setBackgroundColor(Color.parseColor("#BDBDBD"));
			tview_5.setBackgroundColor(Color.parseColor("#BDBDBD"));
			tview_6.setBackgroundColor(Color.parseColor("#BDBDBD"));
			tview_7.setBackgroundColor(Color.parseColor("#BDBDBD"));
        }
		else if("5".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.parseColor("#81DAF5"));
			tview_4.setBackgroundColor(Color.parseColor("#81DAF5"));
			tview_5.setBackgroundColor(Color.parseColor("#81DAF5"));
			tview_6.setBackgroundColor(Color.parseColor("#81DAF5"));
			tview_7.setBackgroundColor(Color.parseColor("#81DAF5"));
        }
		else if("6".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.parseColor("#F5A9BC"));
			tview_4.setBackgroundColor(Color.parseColor("#F5A9BC"));
			tview_5.setBackgroundColor(Color.parseColor("#F5A9BC"));
			tview_6.setBackgroundColor(Color.parseColor("#F5A9BC"));
			tview_7.setBackgroundColor(Color.parseColor("#F5A9BC"));
        }
		else if("7".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.parseColor("#58ACFA"));
			tview_4.setBackgroundColor(Color.parseColor("#58ACFA"));
			tview_5.setBackgroundColor(Color.parseColor("#58ACFA"));
			tview_6.setBackgroundColor(Color.parseColor("#58ACFA"));
			tview_7.setBackgroundColor(Color.parseColor("#58ACFA"));
        }
		else if("8".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.parseColor("#F5ECCE"));
			tview_4.setBackgroundColor(Color.parseColor("#F5ECCE"));
			tview_5.setBackgroundColor(Color.parseColor("#F5ECCE"));
			tview_6.setBackgroundColor(Color.parseColor("#F5ECCE"));
			tview_7.setBackgroundColor(Color.parseColor("#F5ECCE"));
        }
		else if("9".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.YELLOW);
			tview_4.setBackgroundColor(Color.YELLOW);
			tview_5.setBackgroundColor(Color.YELLOW);
			tview_6.setBackgroundColor(Color.YELLOW);
			tview_7.setBackgroundColor(Color.YELLOW);
        }
		else if("0".equalsIgnoreCase(users.get(position).getrow4f().substring(users.get(position).getrow4f().length() - 1) + ""))
        {
			tview_3.setBackgroundColor(Color.parseColor("#D0A9F5"));
			tview_4.setBackgroundColor(Color.parseColor("#D0A9F5"));
			tview_5.setBackgroundColor(Color.parseColor("#D0A9F5"));
			tview_6.setBackgroundColor(Color.parseColor("#D0A9F5"));
			tview_7.setBackgroundColor(Color.parseColor("#D0A9F5"));
        }
		
		return view; 
		
	}
}

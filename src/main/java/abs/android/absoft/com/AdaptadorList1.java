/*
 * Shows one text per item, its getaccountf value, in the filter1 row layout, with the placeholder
 * anyType{} replaced by an empty text.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList1 extends ArrayAdapter<Class1>{
	
	TextView tview_camp;
	Context contextInterno;
	List<Class1> campaigns;
	
	public AdaptadorList1(Context context, List<Class1> cmp) {
		super(context, R.layout.filter1, cmp);
		
		this.contextInterno = context;
		this.campaigns = cmp;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) contextInterno.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.filter1, parent, false);
		tview_camp = (TextView) rowView.findViewById(R.id.tv_camp);
		
			// anyType{} is the text ksoap2 gives an empty element. Because the comparison uses ""
			// + value, a null shows as "null" rather than blank.
			if("anyType{}".equalsIgnoreCase("" + campaigns.get(pos).getaccountf())){
				
				tview_camp.setText("");
			}else{
				tview_camp.setText("" + campaigns.get(pos).getaccountf());
			}
		
		
		return rowView;
	}

}

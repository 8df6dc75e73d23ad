/*
 * Builds one row per Class1 entry showing only its getrow1f value in a single text field,
 * inflating filter1 afresh on each getView call.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList14 extends ArrayAdapter<Class1> {
	
	List<Class1> campaigns;
	Context contextInterno; 
	TextView tview_camp;
	String camp1, camp2, camp3;

	public AdaptadorList14(Context context, List<Class1> campaigns) { 
		super(context, R.layout.filter1, campaigns); 
		this.contextInterno = context; 
		this.campaigns = campaigns; 
	} 
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater=(LayoutInflater)contextInterno.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.filter1, parent, false); 	
		
		tview_camp = (TextView)view.findViewById(R.id.tv_camp);
		
		// Appending "" makes a null getrow1f appear as the text null.
		tview_camp.setText(campaigns.get(position).getrow1f() + "");
		
		// camp1 to camp3 are overwritten on each call, so they hold the values of the last row
		// built, not of any row the user picks.
		camp1 = campaigns.get(position).getrow1f() + "";
		camp2 = campaigns.get(position).getrow2f() + "";
		camp3 = campaigns.get(position).getrow3f() + "";
		return view; 
		
	}
}

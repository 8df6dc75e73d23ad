/*
 * Shows each Class1 record as a two-field row of the adapter_agenda layout, with row1 in tv_1 and
 * row2 in tv_2.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class Adaptador_agenda extends ArrayAdapter<Class1>
{
	TextView tview_1,tview_2;
	Context contextInterno;
	List<Class1> users = null;

	public Adaptador_agenda(Context contextInterno, List<Class1> users) {

		super(contextInterno, R.layout.adapter_agenda, users);
		this.contextInterno = contextInterno;
		this.users = users;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.contextInterno.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.adapter_agenda, parent,false);

		tview_1 = (TextView) customView.findViewById(R.id.tv_1);
		tview_2 = (TextView) customView.findViewById(R.id.tv_2);


		// A value whose text is "anyType{}" in any letter case is shown as an empty string; a null
		// shows as "null", since it is joined to "" first.
		if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow1f()))
		{
			tview_1.setText("");
		}
		else
		{
			tview_1.setText(""+users.get(position).getrow1f());
		}


		// Same rule for row2, checked on its own, so one field can be blank while the other shows.
		if("anyType{}".equalsIgnoreCase(""+users.get(position).getrow2f()))
		{
			tview_2.setText("");
		}
		else
		{
			tview_2.setText(""+users.get(position).getrow2f());
		}




		return customView;
	}
}

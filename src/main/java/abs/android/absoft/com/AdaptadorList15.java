/*
 * Turns each Class1 entry into a four-field row, showing getrow2f, getrow3f, getrow4f and getrow1f
 * in tview_1 to tview_4, with anyType{} shown as blank. After filling the text, getView decides
 * from getrow4f and getrow3f whether tview_2 and tview_3 stay visible. This lets one layout serve
 * rows of different kinds keyed by those values.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AdaptadorList15 extends ArrayAdapter<Class1> {
	
	List<Class1> users;
	Context contextInterno; 
	TextView tview_4, tview_1, tview_2, tview_3;
	String compraf, cantidadf;

	public AdaptadorList15(Context context, List<Class1> users) { 
		super(context, R.layout.filter11, users); 
		this.contextInterno = context; 
		this.users = users; 
	} 
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater=(LayoutInflater)contextInterno.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.filter11, parent, false); 	
		
		tview_4 = (TextView)view.findViewById(R.id.tv_4); 
		tview_1 = (TextView)view.findViewById(R.id.tv_1);
		tview_2 = (TextView)view.findViewById(R.id.tv_2); 
		tview_3 = (TextView)view.findViewById(R.id.tv_3);
		
        // Each of the four fields is blanked when its value is the literal anyType{}; otherwise
        // the raw value is set.
        if("anyType{}".equalsIgnoreCase(users.get(position).getrow2f() + ""))
        {
        	tview_1.setText("");
        }
        else
        {	
        	tview_1.setText(users.get(position).getrow2f());
        }
        
        if("anyType{}".equalsIgnoreCase(users.get(position).getrow3f() + ""))
        {
        	tview_2.setText("");
        }
        else
        {	
        	tview_2.setText(users.get(position).getrow3f());
        }
        
        if("anyType{}".equalsIgnoreCase(users.get(position).getrow4f() + ""))
        {
        	tview_3.setText("");
        }
        else
        {	
        	tview_3.setText(users.get(position).getrow4f());
        }
        
        if("anyType{}".equalsIgnoreCase(users.get(position).getrow1f() + ""))
        {
        	tview_4.setText("");
        }
        else
        {	
        	tview_4.setText(users.get(position).getrow1f());
        }
		
        // A getrow4f of todas_CXP hides tview_2 and tview_3. The chain below can hide more but
        // cannot show them again, since valor_inventario never matches the same getrow4f.
        if("todas_CXP".equalsIgnoreCase(users.get(position).getrow4f()))
		{
			tview_2.setVisibility(view.GONE);
			tview_3.setVisibility(view.GONE);
		}
		
		
        // valor_inventario in getrow4f shows both fields and skips the getrow3f checks. Otherwise
        // compras_mensuales, compras_x_proveedor or compras_x_producto in getrow3f hide both, and
        // cuenta hides only tview_2. Since getrow3f is also tview_2's text, that key is never
        // seen.
        if("valor_inventario".equalsIgnoreCase(users.get(position).getrow4f()))
		{
			tview_2.setVisibility(view.VISIBLE);
			tview_3.setVisibility(view.VISIBLE);
		}
		else if("compras_mensuales".equalsIgnoreCase(users.get(position).getrow3f()))
		{
			tview_2.setVisibility(view.GONE);
			tview_3.setVisibility(view.GONE);
		}
		else if("compras_x_proveedor".equalsIgnoreCase(users.get(position).getrow3f()))
		{
			tview_2.setVisibility(view.GONE);
			tview_3.setVisibility(view.GONE);
		}
        else if("compras_x_producto".equalsIgnoreCase(users.get(position).getrow3f()))
		{
			tview_2.setVisibility(view.GONE);
			tview_3.setVisibility(view.GONE);
		}
        else if("cuenta".equalsIgnoreCase(users.get(position).getrow3f()))
		{
        	tview_2.setVisibility(view.GONE);
		}
        
        // Both fields are reset on each call and keep only the last row's values.
        compraf = users.get(position).getrow3f() + "";
        cantidadf = users.get(position).getrow1f() + "";
		return view; 
		
	}
}

/*
 * Builds each row of a list from a Class1 record, filling up to seven text columns and a side
 * indicator in one inflated layout. getView first runs a chain of tag checks across different
 * record fields to decide which columns are hidden, which are right-aligned, whether the indicator
 * shows and, for two tags, a larger text size. A second, separate chain then picks which record
 * fields go into which columns. The first matching tag in each chain wins, and because the two
 * chains test tags in different orders, a record can take its layout from one branch and its text
 * from another.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter over a list of Class1 records; the same list is handed to ArrayAdapter, which supplies
 * the row count and positions, and is kept in users so getView can read records directly.
 */
public class AdaptadorList16 extends ArrayAdapter {

    /**
     * Context kept so getView can obtain the layout inflater.
     */
    Context contextInterno;
    List<Class1> users;
    /**
     * View references for the row being built; they are reassigned on every getView call, so after
     * a call they point into the last row returned, not into any earlier one.
     */
    TextView tview_1, tview_2,tview_3,tview_4,tview_5, tview_6, tview_7,tv_mas;
    String consec;

    /**
     * contex feeds both the ArrayAdapter base and the inflater; users must be non-null because
     * getView reads users.get(position) directly.
     */
    public AdaptadorList16(Context contex, List<Class1> users) {
        super(contex, R.layout.filter12, users);
        this.contextInterno=contex;
        this.users=users;
    }


    /**
     * Inflates a fresh filter12 row for each position with attachToRoot false, so the list view
     * attaches it itself; because no view is reused, each branch only changes what differs from
     * the layout's own defaults and no settings from an earlier row carry over.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        LayoutInflater inflater=(LayoutInflater)contextInterno.getSystemService(contextInterno.LAYOUT_INFLATER_SERVICE);
        View rowView=inflater.inflate(R.layout.filter12, parent, false);

        // Field names are offset by one from the layout ids: tview_1 binds tv_2, up to tview_7
        // binding tv_8.
        tview_1 = rowView.findViewById(R.id.tv_2);
        tview_2 = rowView.findViewById(R.id.tv_3);
        tview_3 = rowView.findViewById(R.id.tv_4);
        tview_4 = rowView.findViewById(R.id.tv_5);
        tview_5 = rowView.findViewById(R.id.tv_6);
        tview_6 = rowView.findViewById(R.id.tv_7);
        tview_7 = rowView.findViewById(R.id.tv_8);
        tv_mas = rowView.findViewById(R.id.tv_mas);
        // Places the mas drawable at the start (left) of the indicator; the branches below then
        // decide whether the indicator is shown.
        tv_mas.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mas,0,0,0);


        consec = users.get(position).getrow7f()+"";
        // The row's layout depends on the report type tag carried in one of its fields
        if("pagosProv".equalsIgnoreCase(users.get(position).getrow10f()) || "cobrosCliente".equalsIgnoreCase(users.get(position).getrow11f())){
            // Each test puts the literal first, so a null field simply fails the comparison
            // instead of throwing, and tags match ignoring case. pagosProv and cobrosCliente are
            // tested first, so they win over any later tag in the same record; both keep all seven
            // columns and right-align the last six.
            tv_mas.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
        }else if("rastreo".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
        }else if("valor_inventario".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
        }else if("kardex".equalsIgnoreCase(users.get(position).getrow3f())){
            tv_mas.setVisibility(View.GONE);
            tview_3.setVisibility(View.GONE);
            tview_4.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
        }else if("imei".equalsIgnoreCase(users.get(position).getrow3f())){
            tv_mas.setVisibility(View.GONE);
            tview_3.setVisibility(View.GONE);
            tview_4.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
        }else if("QClientes".equalsIgnoreCase(users.get(position).getrow7f())){
            tv_mas.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setVisibility(View.GONE);
            tview_3.setVisibility(View.GONE);
            tview_4.setVisibility(View.GONE);
            tview_1.setBackgroundResource(R.drawable.shape_creditos2);
        }else if("Repprestamospen".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
        }else if("prestamoPendiente".equalsIgnoreCase(users.get(position).getrow12f())){
            tv_mas.setVisibility(View.GONE);

            tview_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);

            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
        }else if("prestamoAbonar".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.GONE);
            tview_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
        }else if("ajuste".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.GONE);
            tview_3.setVisibility(View.GONE);
            tview_4.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);

        }else if("NC".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.GONE);
            tview_4.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);

        }else if("compras_mensuales".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);

        }else if("gastos_cu".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);

        }else if("compras_mensuales".equalsIgnoreCase(users.get(position).getrow8f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);

        }else if("compras_mensuales2".equalsIgnoreCase(users.get(position).getrow8f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setVisibility(View.GONE);

        }else if("det_flux".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);

        }else if("ventas_mensuales".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_4.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);

        }else if("gastos_mensuales".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);

        }else if("gastos_de_cuenta".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.VISIBLE);
            tv_mas.setVisibility(View.VISIBLE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);

        }else if("gastos_x_ano".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);

        }else if("compras_pro".equalsIgnoreCase(users.get(position).getrow7f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);

        }else if("ventas_pro".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);

        }else if("Compras_del_Proveedor".equalsIgnoreCase(users.get(position).getrow7f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_7.setVisibility(View.GONE);

        }else if("Ventas_al_Cliente".equalsIgnoreCase(users.get(position).getrow7f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_5.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);

        }else if("Resumen_Ano".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);

        }else if("todas_CXP".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);

        }else if("balance".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_1.setGravity(Gravity.RIGHT);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
        }else if("utilidades".equalsIgnoreCase(users.get(position).getrow8f())){
            tv_mas.setVisibility(View.GONE);
            tview_1.setGravity(Gravity.RIGHT);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);

        }else if("venxcl".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);

        }else if("ventas_x_cliente2".equalsIgnoreCase(users.get(position).getrow5f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);

        }else if("ventas_x_cliente3".equalsIgnoreCase(users.get(position).getrow6f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);

        }else if("detalle_CXC".equalsIgnoreCase(users.get(position).getrow11f())){
            tv_mas.setVisibility(View.VISIBLE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
        }else if("referidos".equalsIgnoreCase(users.get(position).getrow3f())){
            tview_3.setVisibility(View.GONE);
            tview_4.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_6.setVisibility(View.GONE);
            tview_7.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
        }

        // Text chain, independent of the layout chain and ordered differently: a record with
        // det_flux in row5f and pagosProv in row10f gets the pagosProv layout above but the
        // det_flux text here.
        if("det_flux".equalsIgnoreCase(users.get(position).getrow5f())){
            // Appending "" turns each getter result into text; a null result would be shown as the
            // word null.
            tview_1.setText(users.get(position).getrow1f()+"");
            tview_2.setText(users.get(position).getrow2f()+"");
            tview_3.setText(users.get(position).getrow3f()+"");
            tview_4.setText(users.get(position).getrow4f()+"");
            // For det_flux, columns five and six take row8f and row9f in place of row5f and row6f.
            tview_5.setText(users.get(position).getrow8f()+"");
            tview_6.setText(users.get(position).getrow9f()+"");
            tview_7.setText(users.get(position).getrow7f()+"");
        }else if("pagosProv".equalsIgnoreCase(users.get(position).getrow10f())){
            tview_1.setText(users.get(position).getrow1f()+"");
            tview_2.setText(users.get(position).getrow2f()+"");
            tview_3.setText(users.get(position).getrow3f()+"");
            tview_4.setText(users.get(position).getrow4f()+"");
            tview_5.setText(users.get(position).getrow5f()+"");
            tview_6.setText(users.get(position).getrow6f()+"");
            // pagosProv puts row9f in the last column, while cobrosCliente below puts row10f
            // there.
            tview_7.setText(users.get(position).getrow9f()+"");
        }else if("cobrosCliente".equalsIgnoreCase(users.get(position).getrow11f())){
            tview_1.setText(users.get(position).getrow1f()+"");
            tview_2.setText(users.get(position).getrow2f()+"");
            tview_3.setText(users.get(position).getrow3f()+"");
            tview_4.setText(users.get(position).getrow4f()+"");
            tview_5.setText(users.get(position).getrow5f()+"");
            tview_6.setText(users.get(position).getrow6f()+"");
            tview_7.setText(users.get(position).getrow10f()+"");
        }else if("QClientes".equalsIgnoreCase(users.get(position).getrow7f())){
            // Only tview_1 receives text; the other six columns were hidden by the layout chain
            // and keep the layout's text.
            tview_1.setText(users.get(position).getrow2f()+"");
        }
        else{
            // Default mapping: column n shows the record's field n, for n from 1 to 7, so the tag
            // field itself appears in its column unless the layout chain hid that column.
            tview_1.setText(users.get(position).getrow1f()+"");
            tview_2.setText(users.get(position).getrow2f()+"");
            tview_3.setText(users.get(position).getrow3f()+"");
            tview_4.setText(users.get(position).getrow4f()+"");
            tview_5.setText(users.get(position).getrow5f()+"");
            tview_6.setText(users.get(position).getrow6f()+"");
            tview_7.setText(users.get(position).getrow7f()+"");
        }


        return rowView;
    }
}

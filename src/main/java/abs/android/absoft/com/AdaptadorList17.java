/*
 * Builds rows for a twelve-column list from Class1 records, in the same pattern as the
 * seven-column adapter: a fresh filter13 row is inflated per position, a chain of tag checks hides
 * or right-aligns columns, and a second chain chooses the text. Tags are read mostly from row11f,
 * others from row10f and row9f. After the layout chain, detalle_gasto rows whose row12f is 0 also
 * lose tview_9, and detalle_gasto rows get text only when row21f and row22f match.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The list is shared with ArrayAdapter, which supplies the positions, and is read directly through
 * users.
 */
public class AdaptadorList17 extends ArrayAdapter {

    Context contextInterno;
    List<Class1> users;
    /**
     * Reassigned on each getView call, so they refer to the last row built; tv_mas receives its
     * drawable but no branch here changes its visibility.
     */
    TextView tview_1,tview_2,tview_3,tview_4,tview_5,tview_6,tview_7,tview_8,tview_9,tview_10,tview_11,tview_12,tv_mas;
    String consec;

    public AdaptadorList17(Context contex, List<Class1> users) {
        super(contex, R.layout.filter13, users);
        this.contextInterno=contex;
        this.users=users;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        LayoutInflater inflater=(LayoutInflater)contextInterno.getSystemService(contextInterno.LAYOUT_INFLATER_SERVICE);
        View rowView=inflater.inflate(R.layout.filter13, parent, false);

        // Names are offset by one from the ids: tview_1 binds tv_2, through tview_12 binding
        // tv_13.
        tview_1 = rowView.findViewById(R.id.tv_2);
        tview_2 = rowView.findViewById(R.id.tv_3);
        tview_3 = rowView.findViewById(R.id.tv_4);
        tview_4 = rowView.findViewById(R.id.tv_5);
        tview_5 = rowView.findViewById(R.id.tv_6);
        tview_6 = rowView.findViewById(R.id.tv_7);
        tview_7 = rowView.findViewById(R.id.tv_8);
        tview_8 = rowView.findViewById(R.id.tv_9);
        tview_9 = rowView.findViewById(R.id.tv_10);
        tview_10 = rowView.findViewById(R.id.tv_11);
        tview_11 = rowView.findViewById(R.id.tv_12);
        tview_12 = rowView.findViewById(R.id.tv_13);
        tv_mas = rowView.findViewById(R.id.tv_mas);
        tv_mas.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mas,0,0,0);


        consec = users.get(position).getrow7f()+"";
        // The row's layout depends on the report type tag carried in one of its fields
        if("detalle_compra".equalsIgnoreCase(users.get(position).getrow11f())){
            // detalle_compra hides tview_2 and tview_9 to tview_12; its text still comes from the
            // default mapping, so tview_11 would hold the row11f tag but stays hidden.
            tview_11.setVisibility(View.GONE);
            tview_12.setVisibility(View.GONE);
            tview_2.setVisibility(View.GONE);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_8.setGravity(Gravity.RIGHT);
            tview_9.setVisibility(View.GONE);
            tview_10.setVisibility(View.GONE);
        }else if("detalle_compra2".equalsIgnoreCase(users.get(position).getrow11f())){
            // Only tview_12 is hidden, yet the text chain still sets it from row12f; tview_11
            // stays visible and shows row15f instead of the row11f tag.
            tview_12.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_8.setGravity(Gravity.RIGHT);
            tview_9.setGravity(Gravity.RIGHT);
            tview_10.setGravity(Gravity.RIGHT);
            tview_11.setGravity(Gravity.RIGHT);
        }else if("prestamoUsuario".equalsIgnoreCase(users.get(position).getrow10f())){
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_8.setGravity(Gravity.RIGHT);
            tview_9.setGravity(Gravity.RIGHT);
            tview_10.setVisibility(View.GONE);
            tview_11.setVisibility(View.GONE);
            tview_12.setVisibility(View.GONE);
        }else if("detalle_gasto".equalsIgnoreCase(users.get(position).getrow11f())){
            // Hides tview_3, tview_5 and the last two columns, and unlike the other branches here
            // also right-aligns tview_1.
            tview_3.setVisibility(View.GONE);
            tview_5.setVisibility(View.GONE);
            tview_11.setVisibility(View.GONE);
            tview_12.setVisibility(View.GONE);
            tview_1.setGravity(Gravity.RIGHT);
            tview_2.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_8.setGravity(Gravity.RIGHT);
            tview_9.setGravity(Gravity.RIGHT);
            tview_10.setGravity(Gravity.RIGHT);
        }else if("pedia".equalsIgnoreCase(users.get(position).getrow9f())){

            // pedia changes only visibility; every remaining column keeps the layout's alignment.
            tview_7.setVisibility(View.GONE);
            tview_9.setVisibility(View.GONE);
            tview_10.setVisibility(View.GONE);
            tview_11.setVisibility(View.GONE);
            tview_12.setVisibility(View.GONE);

        }else if("compras_mensuales".equalsIgnoreCase(users.get(position).getrow9f())){

            tview_9.setVisibility(View.GONE);
            tview_11.setVisibility(View.GONE);
            tview_12.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_5.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_8.setGravity(Gravity.RIGHT);
            tview_10.setGravity(Gravity.RIGHT);

        }else if("compras_mensuales2".equalsIgnoreCase(users.get(position).getrow9f())){

            // compras_mensuales2 differs from compras_mensuales only by also hiding tview_5.
            tview_5.setVisibility(View.GONE);
            tview_9.setVisibility(View.GONE);
            tview_11.setVisibility(View.GONE);
            tview_12.setVisibility(View.GONE);
            tview_2.setGravity(Gravity.RIGHT);
            tview_3.setGravity(Gravity.RIGHT);
            tview_4.setGravity(Gravity.RIGHT);
            tview_6.setGravity(Gravity.RIGHT);
            tview_7.setGravity(Gravity.RIGHT);
            tview_8.setGravity(Gravity.RIGHT);
            tview_10.setGravity(Gravity.RIGHT);

        }

        // Runs after the layout chain: for detalle_gasto rows whose row12f equals 0 it also hides
        // tview_9, on top of the columns hidden above.
        if("detalle_gasto".equalsIgnoreCase(users.get(position).getrow11f())){

            if("0".equalsIgnoreCase(users.get(position).getrow12f())){
                tview_9.setVisibility(View.GONE);
            }
        }
        // Logs, at info level, the two values that the detalle_gasto text branch below compares.
        Log.i("jojo","0_"+users.get(position).getrow21f());
        Log.i("jojo","1_"+users.get(position).getrow22f());
        if("detalle_compra2".equalsIgnoreCase(users.get(position).getrow11f())){

            tview_1.setText(users.get(position).getrow1f()+"");
            tview_2.setText(users.get(position).getrow2f()+"");
            tview_3.setText(users.get(position).getrow3f()+"");
            tview_4.setText(users.get(position).getrow4f()+"");
            tview_5.setText(users.get(position).getrow5f()+"");
            tview_6.setText(users.get(position).getrow6f()+"");
            tview_7.setText(users.get(position).getrow7f()+"");
            tview_8.setText(users.get(position).getrow8f()+"");
            tview_9.setText(users.get(position).getrow9f()+"");
            tview_10.setText(users.get(position).getrow10f()+"");
            // Column eleven shows row15f here, not the row11f tag.
            tview_11.setText(users.get(position).getrow15f()+"");
            tview_12.setText(users.get(position).getrow12f()+"");

        }else if("detalle_gasto".equalsIgnoreCase(users.get(position).getrow11f())){
            // The getrow21f value is the receiver of the comparison, so it must be non-null for
            // detalle_gasto rows; when the two values differ, no column gets text and every view
            // keeps the layout's own text.
            if(users.get(position).getrow21f().equalsIgnoreCase(users.get(position).getrow22f())){
                tview_1.setText(users.get(position).getrow1f()+"");
                tview_2.setText(users.get(position).getrow2f()+"");
                tview_3.setText(users.get(position).getrow3f()+"");
                tview_4.setText(users.get(position).getrow4f()+"");
                tview_5.setText(users.get(position).getrow5f()+"");
                tview_6.setText(users.get(position).getrow6f()+"");
                tview_7.setText(users.get(position).getrow7f()+"");
                tview_8.setText(users.get(position).getrow8f()+"");
                tview_9.setText(users.get(position).getrow9f()+"");
                tview_10.setText(users.get(position).getrow10f()+"");
                tview_11.setText(users.get(position).getrow11f()+"");
                tview_12.setText(users.get(position).getrow12f()+"");
            }

        }else{
            // Default mapping: column n shows the record's field n, for n from 1 to 12.
            tview_1.setText(users.get(position).getrow1f()+"");
            tview_2.setText(users.get(position).getrow2f()+"");
            tview_3.setText(users.get(position).getrow3f()+"");
            tview_4.setText(users.get(position).getrow4f()+"");
            tview_5.setText(users.get(position).getrow5f()+"");
            tview_6.setText(users.get(position).getrow6f()+"");
            tview_7.setText(users.get(position).getrow7f()+"");
            tview_8.setText(users.get(position).getrow8f()+"");
            tview_9.setText(users.get(position).getrow9f()+"");
            tview_10.setText(users.get(position).getrow10f()+"");
            tview_11.setText(users.get(position).getrow11f()+"");
            tview_12.setText(users.get(position).getrow12f()+"");
        }


        return rowView;
    }


}

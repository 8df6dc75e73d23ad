/*
 * Drills down through the Novd table for the current company, one level per tap. The levels are
 * GRUPO1 groups, then GRUPO2, then GRUPO3, then the products themselves. The titulo field holds
 * the current level, and the click listener reads it to decide what a tapped row means and which
 * query to load next. If a row's first and second values match, levels are skipped and the product
 * list loads directly. A product tap splits the combined price/IVA text and sends the order data
 * carried in from Activity_pedido on to Activity_adds_pedido. Back returns to Activity_pedido with
 * the same data.
 */
package abs.android.absoft.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Activity_list9 extends Activity{
	private ListView lista_1;
	private TextView tv_1;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String itsover;
	String iva;
	String actualCompany;
	String actualMesa;
	String actualCant;
	String actualCliente;
	String apto_select;
	String precioActual;
	String tipo_Venta;
	String cupo_Cliente;
	String code_Prod;
	String descr_pro;
	String cartera_Cliente;
	String lay86;


	/**
	 * Values chosen at each level so far. They become the WHERE arguments of queryaccount2 through
	 * queryaccount4.
	 */
	String grupo_Selected;
	String grupo_Selected2;
	String grupo_Selected3;


	/**
	 * Starts at the top level. The click listener changes it; onStart resets it with the top-level list.
	 */
	String titulo = "Grupo1";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lists);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.ic_launcher2));

		lay86 = (String.format(getResources().getString(R.string.lay86)));

		actionBar.setTitle("POS Mobile   " + lay86);

	}

	public Intent createIntent(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	protected void onStart() {

		super.onStart();

		// The writable database is opened and closed once here. Each later query reopens it and
		// closes it again.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) database.close();

		obtenerComponentes();
		setSelectItemListenerListView();
		// traerdatos must run before queryaccount, because actualCompany is that query's only
		// argument.
		traerdatos();
		// Resetting titulo to the top level keeps it in step with the GRUPO1 list that
		// queryaccount is about to load, so returning to the screen restarts the drill-down.
		titulo = "Grupo1";
		queryaccount();

	}

	private void traerdatos() {

		Bundle bundle = this.getIntent().getExtras();
		actualCompany = bundle.getString("actualCompany");
		actualMesa = bundle.getString("actualMesa");
		actualCant = bundle.getString("actualCant");
		actualCliente = bundle.getString("actualCliente");
		cupo_Cliente = bundle.getString("cupo_Cliente");
		apto_select = bundle.getString("apto_select");
		cartera_Cliente = bundle.getString("cartera_Cliente");
		tipo_Venta = bundle.getString("tipo_Venta");
		// Replaces the apto_select extra read above with the Application's order code, so the
		// extra's value is discarded.
		apto_select = ((variable)getApplication()).getCodPedido();

		Log.i("pewpew", "traerdatos " + apto_select);
	}

	private void setSelectItemListenerListView() {

		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {



				Class1 repOrder = (Class1) parent.getItemAtPosition(position);

				// Level-one rows come from queryaccount, which passes GRUPO1, GRUPO2 and GRUPO3 as
				// the first three constructor values. If the first value equals the second, both
				// grouping levels are skipped. For example, a row ("DRINKS","DRINKS","WATER") sets
				// the three selections to DRINKS, DRINKS and WATER and loads products straight
				// away.
				if ("Grupo1".equalsIgnoreCase(titulo)) {

					grupo_Selected = "" + repOrder.getrow1f();

					if (grupo_Selected.equalsIgnoreCase(repOrder.getrow2f())) {
						grupo_Selected2 = "" + repOrder.getrow2f();
						grupo_Selected3 = "" + repOrder.getrow3f();	
						titulo = "Grupo4";
						queryaccount4();
					} else {
						titulo = "Grupo2";
						queryaccount2();
					}

				} else if ("Grupo2".equalsIgnoreCase(titulo)) {
					// Level-two rows come from queryaccount2 in the order GRUPO2, GRUPO3, GRUPO1.
					// A match between the first and second values skips level three in the same
					// way as above.
					grupo_Selected2 = "" + repOrder.getrow1f();

					if (grupo_Selected2.equalsIgnoreCase(repOrder.getrow2f())) {
						grupo_Selected3 = "" + repOrder.getrow2f();
						titulo = "Grupo4";
						queryaccount4();
					} else {
						titulo = "Grupo3";
						queryaccount3();
					}
				} else if ("Grupo3".equalsIgnoreCase(titulo)) {
					grupo_Selected3 = "" + repOrder.getrow1f();	
					titulo = "Grupo4";
					queryaccount4();
				} else if ("Grupo4".equalsIgnoreCase(titulo)) {

					// Product rows come from queryaccount4 as DOCUMENT, DESCR and the price/IVA
					// text, which are read here as code, description and price data.
					code_Prod = "" + repOrder.getmesdf();
					descr_pro = "" + repOrder.getfactdf();
					// price and IVA are stored together, separated by '¤'
					precioActual = "" + repOrder.getcobradf().substring(0,repOrder.getcobradf().indexOf("¤"));
					// For the text "1500.0¤19.0", indexOf returns 6. That gives precioActual
					// "1500.0" (characters 0 to 5) and iva "19.0" (from index 7 to the end).
					iva = "" + repOrder.getcobradf().substring(repOrder.getcobradf().indexOf("¤") + 1 ,repOrder.getcobradf().length());


					Log.i("jiojio", "0_" + precioActual);
					Log.i("jiojio", "1_" + iva);
					Log.i("jiojio", "2_" + code_Prod);

					// Forwards the carried order data plus the chosen product, then finishes, so
					// back from the next screen does not return to this list.
					Intent i = new Intent(Activity_list9.this, Activity_adds_pedido.class);
					Bundle b = new Bundle();
					b.putString("actualCompany", actualCompany);
					b.putString("code_Prod", code_Prod);
					b.putString("Product", descr_pro);
					b.putString("actualMesa", actualMesa);
					b.putString("actualCant", actualCant);
					b.putString("actualCliente", actualCliente);
					b.putString("precioActual", precioActual);
					b.putString("tipo_Venta", tipo_Venta);
					b.putString("cupo_Cliente", cupo_Cliente);
					b.putString("cartera_Cliente", cartera_Cliente);
					b.putString("iva", iva);
					i.putExtras(b);
					startActivity(i);
					finish();}




			}
		});
	}

	/**
	 * Lists the products matching the company and all three chosen groups. The adapter is replaced
	 * only when at least one row comes back.
	 */
	private void queryaccount4() {

		String [] params = new String[4];
		params[0] = actualCompany;
		params[1] = grupo_Selected;
		params[2] = grupo_Selected2;
		params[3] = grupo_Selected3;

		database = invwizard.getWritableDatabase();
		if (database != null) {
			Cursor resultado = database.rawQuery("Select DOCUMENT, DESCR, PRICE1, Iva From Novd Where Company=? AND GRUPO1=? AND GRUPO2=? AND GRUPO3=?", params);
			List<Class1> results = new ArrayList<Class1>();
			results.clear();
			if (resultado.moveToFirst()) {
				do {	

					// Price and IVA are read as doubles and joined with '¤', so a price of 1500
					// becomes "1500.0". The split in the click listener depends on this format.
					results.add(new Class1(resultado.getString(0), resultado.getString(1), resultado.getDouble(2)+"¤"+resultado.getDouble(3))); 
				} while (resultado.moveToNext());	

				AdaptadorList2 adapter = new AdaptadorList2(this, results);
				lista_1.setAdapter(adapter);    
			}
			resultado.close();
			database.close();

		}
	}

	private void queryaccount3() {

		String [] params = new String[3];
		params[0] = actualCompany;
		params[1] = grupo_Selected;
		params[2] = grupo_Selected2;

		database = invwizard.getWritableDatabase();
		if (database != null) {
			// Groups by GRUPO3 to give one row per distinct third-level value within the chosen
			// GRUPO1 and GRUPO2.
			Cursor resultado = database.rawQuery("Select GRUPO3, GRUPO1, GRUPO2 From Novd Where Company=? AND GRUPO1=? AND GRUPO2=? Group by GRUPO3", params);
			List<Class1> results = new ArrayList<Class1>();
			results.clear();
			if (resultado.moveToFirst()) {
				do {	

					results.add(new Class1(resultado.getString(0), resultado.getString(1), resultado.getString(2), "","")); 
				} while (resultado.moveToNext());	

				AdaptadorList14 adapter = new AdaptadorList14(this, results);
				lista_1.setAdapter(adapter);    
			}
			resultado.close();
			database.close();

		}}

	private void queryaccount2() {

		String [] params = new String[2];
		params[0] = actualCompany;
		params[1] = grupo_Selected;

		database = invwizard.getWritableDatabase();
		if (database != null) {
			// Column order GRUPO2, GRUPO3 puts the candidate and the next level first, which is
			// what the level-two comparison in the click listener expects.
			Cursor resultado = database.rawQuery("Select GRUPO2, GRUPO3, GRUPO1 From Novd Where Company=? AND GRUPO1=? Group by GRUPO2", params);
			List<Class1> results = new ArrayList<Class1>();
			results.clear();
			if (resultado.moveToFirst()) {
				do {	

					results.add(new Class1(resultado.getString(0), resultado.getString(1), resultado.getString(2), "","")); 
				} while (resultado.moveToNext());	

				AdaptadorList14 adapter = new AdaptadorList14(this, results);
				lista_1.setAdapter(adapter);    
			}
			resultado.close();
			database.close();

		}
	}

	private void queryaccount() {

		String [] params = new String[1];
		params[0] = actualCompany;

		database = invwizard.getWritableDatabase();
		if (database != null) {
			// Groups by GRUPO1 to give one row per top-level group. Rows whose GRUPO1 equals the
			// quoted literal are left out. The GRUPO2 and GRUPO3 shown for each group come from
			// one of that group's rows.
			Cursor resultado = database.rawQuery("Select GRUPO1, GRUPO2, GRUPO3 From Novd Where GRUPO1 <> 'anyType{}' AND Company=? Group by GRUPO1", params);
			List<Class1> results = new ArrayList<Class1>();
			if (resultado.moveToFirst()) {
				do {	

					results.add(new Class1(resultado.getString(0), resultado.getString(1), resultado.getString(2), "","")); 
				} while (resultado.moveToNext());	

				AdaptadorList14 adapter = new AdaptadorList14(this, results);
				lista_1.setAdapter(adapter);    
			}
			resultado.close();
			database.close();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to Activity_pedido whatever the current level, marking the return with
		// "fromform" and re-sending the carried extras.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {


			Intent intent = new Intent(Activity_list9.this, Activity_pedido.class);
			Bundle bundle = new Bundle();
			bundle.putString("fromform", "listnoveltyback");
			bundle.putString("actualCompany", actualCompany);
			bundle.putString("actualMesa", actualMesa);
			bundle.putString("actualCant", actualCant);
			bundle.putString("actualCliente", actualCliente);
			bundle.putString("cupo_Cliente", cupo_Cliente);
			bundle.putString("apto_select", apto_select);
			bundle.putString("cartera_Cliente", cartera_Cliente);
			bundle.putString("tipo_Venta", tipo_Venta);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finds the list and hides the shared layout's title view.
	 */
	private void obtenerComponentes() {
		lista_1 = (ListView) findViewById(R.id.lst_1);
		tv_1 = (TextView) findViewById(R.id.title_tv);
		// This screen shows no title text.
		tv_1.setVisibility(View.GONE);
	}
}

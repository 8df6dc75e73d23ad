/*
 * Lists, for the company named in the starting extras, one row per purchase document and product,
 * with the product description taken from Novd. onStart sets up the database helper, finds the
 * views, attaches the click handler, reads the session values from the extras and then rebuilds
 * the list, so the list is fresh on every start. The click handler and the Back handler forward
 * those same session values. A click goes to the scan screen and closes this one, and Back
 * restarts MenuActivity and closes this one.
 */
package abs.android.absoft.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one company's purchase documents by product, from the codes held locally in MultiScan
 * (not yet sent) and Barras (already saved). A click opens Activity_mult_scan on that purchase
 * and product.
 */
public class Activity_list10 extends Activity{
	private ListView lista_1;
	private TextView tv_1;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String actualCompany;
	String emailreg;
	String actualTipoUser;
	String actualPeriodo;
	String consecut;
	String code_prod;
	String product_descrip;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lists);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.ic_launcher2));
		actionBar.setTitle("POS Mobile");

	}

	/**
	 * CLEAR_TOP brings an existing MainActivity in the task to the top and removes the activities
	 * above it, instead of stacking a second copy.
	 */
	public Intent createIntent(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	protected void onStart() {

		super.onStart();

		// The helper is created here, and the database is opened and closed at once; queryaccount
		// opens it again for its read.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) database.close();

		obtenerComponentes();
		setSelectItemListenerListView();
		// Must run before queryaccount, which uses actualCompany for all three query parameters.
		traerdatos();
		queryaccount();

	}

	private void traerdatos() {

		Bundle bundle = this.getIntent().getExtras();
		// getExtras gives null when the starter put no extras, so every caller must send a Bundle.
		actualCompany = bundle.getString("actualCompany");
		emailreg = bundle.getString("emailreg");
		actualTipoUser = bundle.getString("actualTipoUser");
		actualPeriodo = bundle.getString("actualPeriodo");
	}

	private void setSelectItemListenerListView() {

		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {

				Class1 repOrder = (Class1) parent.getItemAtPosition(position);

				// The "" + prefix turns a null from a getter into the text "null" instead of
				// passing null on.
				consecut = "" + repOrder.getmesdf();
				code_prod = "" + repOrder.getfactdf();
				product_descrip = "" + repOrder.getcobradf();

				Intent i = new Intent(Activity_list10.this, Activity_mult_scan.class);
				Bundle b = new Bundle();
				b.putString("actualCompany", actualCompany);
				b.putString("actualPeriodo", actualPeriodo);
				b.putString("consecut", consecut);
				b.putString("code_prod", code_prod);
				b.putString("product_descrip", product_descrip);
				i.putExtras(b);
				startActivity(i);
				// The list is closed after the scan screen starts, so it is not left under it.
				finish();
			}
		});
	}

	private void queryaccount() {

		// The same company fills all three placeholders: the MultiScan filter, the Barras filter
		// and the Novd join.
		String [] params = new String[3];
		params[0] = actualCompany;
		params[1] = actualCompany;
		params[2] = actualCompany;

		// UNION drops duplicates, so a document and product present in both MultiScan and Barras
		// give one row. substr from position 6 skips five characters, so a Novd DOCUMENT of
		// ABCDE1234 matches PTO 1234. MAX picks one description when several Novd rows match, and
		// IFNULL turns no match into an empty string.
		database = invwizard.getWritableDatabase();
		if (database != null) {
			// One row per purchase and product. PTO is the product code without the company
			// prefix, so the description comes from Novd as Activity_pedido joins Barras.
			Cursor resultado = database.rawQuery("Select D.DOC, D.PTO, IFNULL(MAX(N.DESCR),'') From " +
					"(Select DOCUMENT AS DOC, CAST(PTO AS TEXT) AS PTO From MultiScan Where Company=? " +
					"Union Select DOC_COMP, CAST(PTO AS TEXT) From Barras Where Company=?) D " +
					"Left Join Novd N On N.Company=? AND substr(N.DOCUMENT,6)=D.PTO " +
					"Group by D.DOC, D.PTO Order by D.DOC Desc, D.PTO", params);
			List<Class1> results = new ArrayList<Class1>();
			// With no rows, no adapter is set, so the list keeps the adapter from an earlier
			// start, or shows nothing.
			if (resultado.moveToFirst()) {
				do {

					results.add(new Class1(resultado.getString(0), resultado.getString(1), resultado.getString(2)));
				} while (resultado.moveToNext());

				AdaptadorList7 adapter = new AdaptadorList7(this, results);
				lista_1.setAdapter(adapter);
			}
			resultado.close();
			database.close();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Activity_mult_scan stays below this screen, so Back goes to the menu and clears both.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// MenuActivity gets fromform menuppal plus company, email and user type; actualPeriodo
			// is not passed on.
			Intent intent = new Intent(this, MenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putString("fromform", "menuppal");
			bundle.putString("actualCompany", actualCompany);
			bundle.putString("emailreg", emailreg);
			bundle.putString("actualTipoUser", actualTipoUser);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void obtenerComponentes() {
		lista_1 = (ListView) findViewById(R.id.lst_1);
		tv_1 = (TextView) findViewById(R.id.title_tv);
		// The title text of the shared lists layout is hidden on this screen.
		tv_1.setVisibility(View.GONE);
	}
}

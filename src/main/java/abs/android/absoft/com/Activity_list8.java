/*
 * Lists the mail accounts stored in the Registro table of the local "bdconjunto" database and lets
 * the user pick one. Tapping a row records its mail in accountSelected and opens a three-button
 * dialog. "Select" clears the Account flag on every row, sets it to "S" on the chosen mail,
 * empties the shared Application fields and returns to MainActivity. "Delete" opens a second
 * confirmation dialog that removes the row. "Cancel" just closes the dialog. Every database use
 * opens a writable handle and closes it straight after.
 */
package abs.android.absoft.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Activity_list8 extends Activity {

	private ListView lista_1;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;

	String dialogo1;
	String dialogo2;
	String optio4;
	String optio5;
	String optio6;
	String optio7;
	String optio9;

	/**
	 * Mail of the last tapped row, used as the WHERE argument by both selaccount and the delete in
	 * crearDialogConfirm.
	 */
	String accountSelected;

	/**
	 * The "first" extra from the launching intent, passed on unchanged each time this screen
	 * starts MainActivity itself.
	 */
	String FirstT;

	TextView titulo;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lists);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		// The home action clears the stack back to MainActivity, but its intent carries no "first"
		// extra, unlike the back key and dialog exits.
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.ic_launcher2));
		actionBar.setTitle("POS Mobile");

	}

	public Intent createIntent(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	protected void onStart() {

		super.onStart();

		// A new helper is built on every onStart, and the writable database is opened and closed
		// once before any query runs.
		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) database.close();

		// Strings must be loaded before obtenerComponentes, which sets the title from optio9;
		// reversing these steps would show a null title.
		Resources res = getResources();
		dialogo1 = res.getString(R.string.dialog1);
		dialogo2 = res.getString(R.string.dialog2);
		optio4 = res.getString(R.string.msgb183);
		optio5 = res.getString(R.string.option5);
		optio6 = res.getString(R.string.option6);
		optio7 = res.getString(R.string.option7);
		optio9 = res.getString(R.string.option9);

		obtenerComponentes();
		setSelectItemListenerListView();

		// The launching intent must carry extras, or getString is called on null. If "first" is
		// absent, FirstT is simply null.
		Bundle bundle = getIntent().getExtras();
		FirstT = bundle.getString("first");

		queryaccount();
	}

	private void setSelectItemListenerListView() {

		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {

				Class1 repOrder = (Class1) parent
						.getItemAtPosition(position);

				// String concatenation turns a null mail into the text "null", which would then
				// match no row.
				accountSelected = "" + repOrder.getaccountf();

				crearDialogSelect1();

			}
		});
	}
	/**
	 * Builds one list item per Registro row from its Mail column. The adapter is set only when at
	 * least one row comes back, so an empty table leaves the list without new items.
	 */
	private void queryaccount() {

		// The query has no placeholders, so an empty argument array is passed.
		String [] params = new String[0];

		database = invwizard.getWritableDatabase();
		if (database != null) {
			Cursor resultado = database.rawQuery("Select Mail From Registro ", params);
			List<Class1> results = new ArrayList<Class1>();

			if (resultado.moveToFirst()) {
				do {

					results.add(new Class1(resultado.getString(0))); 

				} while (resultado.moveToNext());

				AdaptadorList1 adapter = new AdaptadorList1(this, results);
				lista_1.setAdapter(adapter);    
			}
			resultado.close();
			database.close();
		}}


	/**
	 * Second step of deleting an account. The dialog is not cancelable, so only its two buttons
	 * close it.
	 */
	public void crearDialogConfirm() {
		final Dialog dialogC = new Dialog(this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogC.setCancelable(false);
		dialogC.setContentView(R.layout.dialog_save_fra);
		dialogC.show();		

		TextView tv_1 = (TextView) dialogC.findViewById(R.id.tview_1);
		// The layout is shared, so the unused text views are hidden each time.
		tv_1.setVisibility(View.GONE);
		TextView tv_2 = (TextView) dialogC.findViewById(R.id.tview_2);
		tv_2.setVisibility(View.GONE);
		TextView tv_3 = (TextView) dialogC.findViewById(R.id.tview_3);
		tv_3.setVisibility(View.VISIBLE);
		tv_3.setText(dialogo2);
		Button bt_1 = (Button) dialogC.findViewById(R.id.bt_1);
		Button bt_2 = (Button) dialogC.findViewById(R.id.bt_2);

		bt_2.setVisibility(View.VISIBLE);
		bt_1.setVisibility(View.VISIBLE);

		bt_1.setText(optio7);
		bt_2.setText(optio6);

		bt_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogC.cancel();
				database = invwizard.getWritableDatabase();
				if (database != null) {
					String [] params = {accountSelected};
					// Removes every row whose Mail equals accountSelected, including duplicates.
					// Navigation happens only when a database handle was obtained.
					database.delete("Registro","Mail=? ", params);
					database.close();
					Intent intent = new Intent(Activity_list8.this, MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("first", FirstT);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			}
		});

		bt_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogC.cancel();

			}
		});



	}

	/**
	 * First dialog shown after a tap, reusing the shared layout with all three buttons made
	 * visible.
	 */
	public void crearDialogSelect1() {
		final Dialog dialogC = new Dialog(this);
		dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogC.setCancelable(false);
		dialogC.setContentView(R.layout.dialog_save_fra);
		dialogC.show();		

		TextView tv_1 = (TextView) dialogC.findViewById(R.id.tview_1);
		tv_1.setVisibility(View.GONE);
		TextView tv_2 = (TextView) dialogC.findViewById(R.id.tview_2);
		tv_2.setVisibility(View.GONE);
		TextView tv_3 = (TextView) dialogC.findViewById(R.id.tview_3);
		tv_3.setVisibility(View.VISIBLE);
		tv_3.setText(dialogo1);
		Button bt_1 = (Button) dialogC.findViewById(R.id.bt_1);
		Button bt_2 = (Button) dialogC.findViewById(R.id.bt_2);
		Button bt_3 = (Button) dialogC.findViewById(R.id.bt_3);

		bt_1.setVisibility(View.VISIBLE);
		bt_2.setVisibility(View.VISIBLE);
		bt_3.setVisibility(View.VISIBLE);

		bt_1.setText(optio4);
		bt_2.setText(optio5);
		bt_3.setText(optio6);



		// The order matters. limpiareses resets every row to "N" before selaccount marks the
		// chosen mail "S", so only that account ends flagged. Swapping the calls would clear the
		// new selection.
		bt_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogC.cancel();
				Intent intent = new Intent(Activity_list8.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("first", FirstT);
				intent.putExtras(bundle);
				limpiareses();
				selaccount();
				Limpiar_Variables_Globales();
				startActivity(intent);
				finish();


			}
		});

		// Delete does not act directly. It hands off to the confirmation dialog.
		bt_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogC.cancel();
				crearDialogConfirm();

			}
		});


		bt_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogC.cancel();

			}
		});

	}

	/**
	 * Sets each of the listed Application-level fields to an empty string, so values from the
	 * previous account's session are not read after switching.
	 */
	private void Limpiar_Variables_Globales() {

		((variable)this.getApplication()).setBank("");
		((variable)this.getApplication()).setT_C("");
		((variable)this.getApplication()).setiva("");
		((variable)this.getApplication()).setCliente("");
		((variable)this.getApplication()).setPlazo("");
		((variable)this.getApplication()).setCodCliente("");
		((variable)this.getApplication()).setFecha("");
		((variable)this.getApplication()).setCuenta("");
		((variable)this.getApplication()).setCodcuenta("");
		((variable)this.getApplication()).setFacprov("");
		((variable)this.getApplication()).setProv("");
		((variable)this.getApplication()).setCodprov("");
		((variable)this.getApplication()).setTipoV("");
		((variable)this.getApplication()).setTipoC("");
		((variable)this.getApplication()).setTipoG("");
		((variable)this.getApplication()).setTip_inv("");
		((variable)this.getApplication()).setNomprov("");
		((variable)this.getApplication()).setTextini("");
		((variable)this.getApplication()).setTipoConsecutivo("");
		((variable)this.getApplication()).setTipoCliente("");
		((variable)this.getApplication()).setCodPedido("");
		((variable)this.getApplication()).setNomPedido("");
		((variable)this.getApplication()).setTipoClientePed("");


	}

	/**
	 * SQLiteDatabase.update adds a WHERE clause only for a non-empty clause, so the empty string
	 * here updates every row in Registro.
	 */
	public void limpiareses() {

		database = invwizard.getWritableDatabase();
		if (database != null) {
			ContentValues values = new ContentValues();
			String[] params = new String[0];

			values.put("Account", "N");
			database.update("Registro", values, "", params);
			database.close();
		}
	}

	/**
	 * Sets Account to "S" on each row whose Mail matches accountSelected, so duplicate mails are
	 * all flagged.
	 */
	public void selaccount() {

		database = invwizard.getWritableDatabase();
		if (database != null) {
			ContentValues values = new ContentValues();
			String[] params = {accountSelected};

			values.put("Account", "S");
			database.update("Registro", values, "Mail=?", params);
			database.close();
		}
	}

	/**
	 * Must run after optio9 is loaded, because it writes that string into the title view.
	 */
	private void obtenerComponentes() {

		lista_1 = (ListView) findViewById(R.id.lst_1);
		titulo = (TextView) findViewById(R.id.title_tv);
		titulo.setText(optio9);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to MainActivity with "first" and finishes this screen. The key event is
		// still passed on to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Intent intent = new Intent(this, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("first", FirstT);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}

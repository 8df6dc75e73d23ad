package abs.android.absoft.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_vendedores extends Activity {

	String METHOD_NAME, SOAP_ACTION, servidor, servhtt = "http://";
	String actualCompName, actualCompany, actualTipoUser, SWB, camp1, permisos, res, emailreg, query, fromform;
	String guide="N",guia,all_comment;
	String lay120, msg49, msgb140, optio3, optio4;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String query_No,CadenaBancos ="",CadenaCons="";
	private ProgressDialog pDialog;
	private MiTareaAsincronaDialog tarea2;

	ArrayList<String> ListBC = new ArrayList<String>();
	ArrayList<String> ListBC2 = new ArrayList<String>();
	ArrayList<String> ListBC3 = new ArrayList<String>();
	ArrayList<String> list_banc = new ArrayList<String>();
	ArrayList<String> list_cons = new ArrayList<String>();

	EditText txt_3;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items 1 and 4 are added only for user type "A". Item 2 is always shown. These ids must
		// match the cases in onOptionsItemSelected.
		if ("A".equalsIgnoreCase(actualTipoUser)) {
			menu.add(0, 1, 0, optio3).setIcon(R.drawable.colorscm);
			menu.add(0, 4, 0, msg49).setIcon(R.drawable.youtube);
		}
		menu.add(0, 2, 0, optio4).setIcon(R.drawable.ccleaner);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 1:
				// Without the "07S" permission the item is still consumed, and nothing happens.
				if (permisos.contains("07S")) {
					Intent intent = new Intent(this, Activity_list5.class);
					Bundle bundle = new Bundle();
					bundle.putString("actualCompany", actualCompany);
					bundle.putString("actualTipoUser", actualTipoUser);
					bundle.putString("titrepor", "vendedores");
					bundle.putString("textIni", txt_3.getText().toString());
					bundle.putString("emailreg", emailreg);
					if (guide != null) {
						bundle.putString("guia", "S");
						bundle.putString("fromform", "guia");
					}
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
				return true;
			case 2:
				limpiar();
				return true;
			case 4:
				// query_No is set before the task starts so the task sees "vervideo".
				query_No = "vervideo";
				pDialog = new ProgressDialog(this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pDialog.setMessage("Procesando...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void updateGuia() {
		METHOD_NAME = "Cr0096";
		SOAP_ACTION = servhtt + servidor + "/"+ METHOD_NAME;
		String URL = servhtt + servidor + "/";
		String UrlValida = servhtt + servidor + "/service/ServicioRes.asmx";
		SoapObject Solicitud = new SoapObject(URL, METHOD_NAME);

		Solicitud.addProperty("camp1", camp1);
		Solicitud.addProperty("camp2", actualCompany);
		Solicitud.addProperty("camp3", "SERVICE_KEY_PLACEHOLDER");
		Solicitud.addProperty("campS", SWB);

		// 110 is the ksoap2 value for SOAP 1.1. dotNet makes the envelope use the encoding that
		// .NET ASMX services expect.
		SoapSerializationEnvelope sobre = new SoapSerializationEnvelope(110);
		sobre.dotNet = true;
		sobre.setOutputSoapObject(Solicitud);
		HttpTransportSE transport = new HttpTransportSE(UrlValida);
		try {
			transport.call(SOAP_ACTION, sobre);
			SoapPrimitive resp1 = (SoapPrimitive) sobre.getResponse();
			res = resp1.toString();
			// The local record is updated only when the service answers "-1" for CU or CU2. Any
			// other answer, or an exception, leaves it unchanged.
			if ("CU".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)) {
				query = "CU1";
				act_reg();
			} else if ("CU2".equalsIgnoreCase(camp1) && "-1".equalsIgnoreCase(res)) {
				query = "CU3";
				act_reg();
			}
		} catch (Exception e) {
			Log.i("donlogi", "pasa5_" + e);
		}
	}

	/**
	 * Rewrites guia by putting "1" at index 7 and keeping indexes 8 to 15. Example:
	 * "ABCDEFGXHIJKLMNO" becomes "ABCDEFG1HIJKLMNO". guia needs at least 16 characters, or
	 * substring throws.
	 */
	private void act_reg() {
		String raiz7 = guia.substring(0,7);
		String raiz8 = guia.substring(8,16);
		String nguia = raiz7+"1"+raiz8;

		String[] args = new String[] {emailreg};
		if ((database = invwizard.getWritableDatabase()) != null) {

			ContentValues values = new ContentValues();
			values.put("Company", actualCompany);
			if (!"".equalsIgnoreCase(all_comment)) {
				// Keeps character 0, replaces character 1 with "*", keeps characters 2 to 34 and
				// appends nguia. A non-empty all_comment shorter than 35 characters makes
				// substring throw.
				values.put("Coment", all_comment.substring(0, 1) + "*" + all_comment.substring(2, 35) + nguia);
			}
			// Company is always written. Coment is written only when all_comment is not empty.
			// Only rows whose Mail equals emailreg change.
			database.update("Registro", values, "Mail=?", args);
			database.close();
		}
	}

	/*
	 * This method lets you control key events
	 */
	@Override
	public boolean onKeyDown(int keyUnic, KeyEvent eve) {
		// 4 is the Back key code. Either branch finishes this activity, and the same extras are
		// passed on to the next screen.
		if (keyUnic == 4) {
			if ("S".equalsIgnoreCase(guide)) {
				Intent intent = new Intent(this, Guia_inicio.class);
				Bundle bundle = new Bundle();
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);
				bundle.putString("fromform", fromform);
				bundle.putString("emailreg", emailreg);
				bundle.putString("actualTipoUser", actualTipoUser);
				bundle.putString("permisos", permisos);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this, Activity_submenu_1.class);
				Bundle bundle = new Bundle();
				bundle.putString("actualCompany", actualCompany);
				bundle.putString("actualCompName", actualCompName);
				bundle.putString("fromform", fromform);
				bundle.putString("emailreg", emailreg);
				bundle.putString("actualTipoUser", actualTipoUser);
				bundle.putString("permisos", permisos);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		}
		return super.onKeyDown(keyUnic, eve);
	}

    /**
     * The list is fetched only on first use, while ListBC2 is empty; later taps reuse the loaded
     * entries and open the dialog directly.
     */
    public void Permiso_Banco(View v){
        if (ListBC2.isEmpty()) {
            pDialog = new ProgressDialog(this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMessage("");
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMax(100);
            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();
            query_No = "queryBanc";
        } else
            dialogBanco();
    }

	/**
	 * The list is fetched only on first use, while ListBC is empty; later taps reuse the loaded
	 * entries and open the dialog directly.
	 */
	public void Permiso_Cons(View v){
		if (ListBC.isEmpty()){
            pDialog = new ProgressDialog(this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMessage("");
            pDialog.setCancelable(true);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMax(100);
            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();
            query_No = "queryCons";
        }else
            dialogConsecutivo();
    }

	private void dialogBanco(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog cannot be dismissed with Back; only its two buttons close it.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_listas);
		dialog.show();

		Button btA = (Button) dialog.findViewById(R.id.btA);
		Button btC = (Button) dialog.findViewById(R.id.btC);
		final ListView lista = (ListView) dialog.findViewById(R.id.lista);
		TextView title = (TextView) dialog.findViewById(R.id.tview_title);
		title.setText(lay120);

		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, ListBC2);
		lista.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lista.setAdapter(adapter);

		// ListBC3 must match ListBC2 in size and order: rows show ListBC2 labels, but the saved
		// selection is checked against the ListBC3 entry at the same index.
		for (int i = 0; i < lista.getCount(); i++) {
			Log.i("guihuii", "2- "+list_banc);
			if (list_banc.contains(ListBC3.get(i))) {
				lista.setItemChecked(i,true);
			}
		}


		btA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

				list_banc.clear();
				for(int x=0;x < lista.getCount();x++){
					if(lista.isItemChecked(x))
						list_banc.add(ListBC3.get(x));
				}

				CadenaBancos="";
				// Entries are joined with "¬", so an entry containing "¬" cannot be split back
				// apart. With nothing checked the result is "".
				CadenaBancos = TextUtils.join("¬", list_banc);
				Log.i("guihui", "1- " + CadenaBancos);

				ponerCadenaBanc();
			}
		});
		btC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

	}

	private void dialogConsecutivo(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_listas);
		dialog.show();

		Button btA = (Button) dialog.findViewById(R.id.btA);
		Button btC = (Button) dialog.findViewById(R.id.btC);
		final ListView lista = (ListView) dialog.findViewById(R.id.lista);
		TextView title = (TextView) dialog.findViewById(R.id.tview_title);
		title.setText(msgb140);

		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, ListBC);
		lista.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lista.setAdapter(adapter);

		// Unlike the bank dialog, rows are matched by their displayed text, so duplicate labels
		// are checked together.
		for (int i = 0; i < lista.getCount(); i++) {
			Log.i("guihuii", "2- "+list_cons);
			if (list_cons.contains(lista.getItemAtPosition(i).toString())) {
				lista.setItemChecked(i,true);
			}
		}


		btA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

				list_cons.clear();
				for(int x=0;x < lista.getCount();x++){
					if(lista.isItemChecked(x))
						list_cons.add(lista.getItemAtPosition(x).toString());
				}

				CadenaCons="";
				CadenaCons = TextUtils.join("¬", list_cons);
				Log.i("guihui", "1- " + CadenaCons);

				ponerCadenaCons();
			}
		});
		btC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

	}

	//Load variable CadenaCons
	private void ponerCadenaCons() {
		((variable)this.getApplication()).setCadenaCons(CadenaCons);
	}

	//Load variable CadenaBancos
	private void ponerCadenaBanc() {
		((variable)this.getApplication()).setCadenaBancos(CadenaBancos);
	}
}

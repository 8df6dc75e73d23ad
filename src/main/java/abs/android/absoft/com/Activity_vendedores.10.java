package abs.android.absoft.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Activity_vendedores extends Activity{

	ImageButton imgbt_Com1, imgbt_Com2, imgbt_Fac1, imgbt_Fac2, imgbt_Rep1, imgbt_Rep2, imgbt_LM1, imgbt_LM2, imgbt_MC1, imgbt_MC2;
	LinearLayout layMovimientos, layCompras, layFact, layReportes, layListados;
	Button btn_savecontact;
	EditText txt_1, txt_2,txt_3;
	CheckBox chB_1, chB_2, chB_3, chB_4, chB_5, chB_6, chB_7, chB_8, chB_9, chB_10;
	CheckBox chB_11, chB_12, chB_13, chB_14, chB_15, chB_16, chB_17, chB_18, chB_19, chB_20;
	CheckBox chB_21, chB_22, chB_23, chB_24, chB_25, chB_26, chB_27, chB_28, chB_29, chB_30;
	CheckBox cheB_30_1, chB_31, chB_32, chB_33, chB_34, chB_35, chB_36, chB_37, chB_38, chB_39;
	CheckBox chB_40, chB_41, chB_42, chB_43, chB_44, chB_45, chB_46, chB_47, chB_48, chB_49;
	CheckBox chB_50, chB_51, chB_52, chB_53, chB_54, chB_55, chB_56, chB_57, chB_58, chB_59;
	CheckBox chB_60, chB_61, chB_62, chB_63, chB_64, chB_65, chB_66, chB_67, chB_69;
	CheckBox chB_70, chB_71, chB_72, chB_73, chB_74, chB_75, chB_76, chB_77, chB_78, chB_79;
	CheckBox chB_80, chB_81, chB_82, chB_83, chB_84, chB_85, chB_86, chB_87, chB_88, chB_89;
	CheckBox chB_90, chB_91, chB_92, chB_93, chB_94, chB_95, chB_96, chB_97, chB_98, chB_99;
	CheckBox chB_100, chB_101, chB_102, chB_103, chB_104, chB_105, chB_106, chB_107, chB_108;
	CheckBox chB_109, chB_110, cheB_111, chB_112;
	String permisos, codeClient, lay243, optio3, msg49, optio4, optio6, guide = "N";
	String actualCompany, actualTipoUser;
	String CadenaBancos = "", CadenaCons = "", query_No, emailreg, save, dialSel;
	private ProgressDialog pDialog;
	private MiTareaAsincronaDialog tarea2;
	ArrayList<String> ListBC = new ArrayList<String>();
	ArrayList<String> ListBC2 = new ArrayList<String>();
	ArrayList<String> ListBC3 = new ArrayList<String>();
	ArrayList<String> list_banc = new ArrayList<String>();
	ArrayList<String> list_cons = new ArrayList<String>();
	
	/**
	 * Resets the whole form. Text fields, the current code, the bank and cons strings and all five
	 * lists are emptied, every checkbox is unchecked, every section is collapsed, and each
	 * section's icons go back to their default arrow and check images.
	 */
	private void limpiar() {
		txt_1.setText("");
		txt_2.setText("");
		txt_3.setText("");
		// The button label goes back to the save text, so the next action starts from an empty
		// form.
		btn_savecontact.setText(save);
		codeClient = ""; CadenaBancos = ""; CadenaCons = "";
		list_banc.clear(); list_cons.clear(); ListBC.clear(); ListBC2.clear(); ListBC3.clear();
		chB_1.setChecked(false);chB_2.setChecked(false);chB_3.setChecked(false);chB_4.setChecked(false);chB_5.setChecked(false);
		chB_6.setChecked(false);chB_7.setChecked(false);chB_8.setChecked(false);chB_9.setChecked(false);chB_10.setChecked(false);
		chB_11.setChecked(false);chB_12.setChecked(false);chB_13.setChecked(false);chB_14.setChecked(false);chB_15.setChecked(false);
		chB_16.setChecked(false);chB_17.setChecked(false);chB_18.setChecked(false);chB_19.setChecked(false);chB_20.setChecked(false);
		chB_21.setChecked(false);chB_22.setChecked(false);chB_23.setChecked(false);chB_24.setChecked(false);chB_25.setChecked(false);
		chB_26.setChecked(false);chB_27.setChecked(false);chB_28.setChecked(false);chB_29.setChecked(false);chB_30.setChecked(false);
		cheB_30_1.setChecked(false);chB_31.setChecked(false);chB_32.setChecked(false);chB_33.setChecked(false);chB_34.setChecked(false);
		chB_35.setChecked(false);chB_36.setChecked(false);chB_37.setChecked(false);chB_38.setChecked(false);chB_39.setChecked(false);
		chB_40.setChecked(false);chB_41.setChecked(false);chB_42.setChecked(false);chB_43.setChecked(false);chB_44.setChecked(false);
		chB_45.setChecked(false);chB_46.setChecked(false);chB_47.setChecked(false);chB_48.setChecked(false);chB_49.setChecked(false);
		chB_50.setChecked(false);chB_51.setChecked(false);chB_52.setChecked(false);chB_53.setChecked(false);chB_54.setChecked(false);
		chB_55.setChecked(false);chB_56.setChecked(false);chB_57.setChecked(false);chB_58.setChecked(false);chB_59.setChecked(false);
		chB_60.setChecked(false);chB_61.setChecked(false);chB_62.setChecked(false);chB_63.setChecked(false);chB_64.setChecked(false);
		chB_65.setChecked(false);chB_66.setChecked(false);chB_67.setChecked(false);chB_69.setChecked(false);
		chB_70.setChecked(false);chB_71.setChecked(false);chB_72.setChecked(false);chB_73.setChecked(false);chB_74.setChecked(false);
		chB_75.setChecked(false);chB_76.setChecked(false);chB_77.setChecked(false);chB_78.setChecked(false);chB_79.setChecked(false);
		chB_80.setChecked(false);chB_81.setChecked(false);chB_82.setChecked(false);chB_83.setChecked(false);chB_84.setChecked(false);
		chB_85.setChecked(false);chB_86.setChecked(false);chB_87.setChecked(false);chB_88.setChecked(false);chB_89.setChecked(false);
		chB_90.setChecked(false);chB_91.setChecked(false);chB_92.setChecked(false);chB_93.setChecked(false);chB_94.setChecked(false);
		chB_95.setChecked(false);chB_96.setChecked(false);chB_97.setChecked(false);chB_98.setChecked(false);chB_99.setChecked(false);
		chB_100.setChecked(false);chB_101.setChecked(false);chB_102.setChecked(false);chB_103.setChecked(false);chB_104.setChecked(false);
		chB_105.setChecked(false);chB_106.setChecked(false);chB_107.setChecked(false);chB_108.setChecked(false);chB_109.setChecked(false);
		chB_110.setChecked(false);cheB_111.setChecked(false);
		chB_112.setChecked(false);
		// Collapsing the sections here must match the icon reset below, or a hidden section would
		// show an expanded arrow.
		layReportes.setVisibility(View.GONE); layListados.setVisibility(View.GONE);
		layFact.setVisibility(View.GONE); layCompras.setVisibility(View.GONE); layMovimientos.setVisibility(View.GONE);
		imgbt_Com1.setBackgroundResource(R.drawable.flecha1); imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
		imgbt_Rep1.setBackgroundResource(R.drawable.flecha1); imgbt_LM1.setBackgroundResource(R.drawable.flecha1); imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
		imgbt_MC2.setBackgroundResource(R.drawable.check0); imgbt_Com2.setBackgroundResource(R.drawable.check0);
		imgbt_Fac2.setBackgroundResource(R.drawable.check0); imgbt_Rep2.setBackgroundResource(R.drawable.check0); imgbt_LM2.setBackgroundResource(R.drawable.check0);
	}
	
	public void crearDialogMenu() {
    	final Dialog dialogC = new Dialog(this);
    	dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and outside taps do not dismiss the dialog, so it closes only through one of the
		// five buttons, and each one cancels it first.
		dialogC.setCancelable(false); 
		dialogC.setContentView(R.layout.dialog_save_fra);
		dialogC.show();
		TextView tit = (TextView) dialogC.findViewById(R.id.tview_3);
		// The title comes from dialSel, and each button label below comes from a field that must
		// be filled before the menu opens.
		tit.setVisibility(View.VISIBLE); tit.setText(dialSel);
		Button bt_1 = (Button) dialogC.findViewById(R.id.bt_1); Button bt_2 = (Button) dialogC.findViewById(R.id.bt_2); Button bt_3 = (Button) dialogC.findViewById(R.id.bt_3);
		Button bt_4 = (Button) dialogC.findViewById(R.id.bt_4); Button bt_5 = (Button) dialogC.findViewById(R.id.bt_5);
		bt_1.setVisibility(View.VISIBLE); bt_2.setVisibility(View.VISIBLE); bt_3.setVisibility(View.VISIBLE);
		bt_4.setVisibility(View.VISIBLE); bt_5.setVisibility(View.VISIBLE);
		bt_1.setText(lay243);//Agregar Nuevo
		bt_2.setText(optio3);//Listado vendedores
		bt_3.setText(msg49);//Ver tutorial en Intenet
		bt_4.setText(optio4);//Limpiar formulario
		bt_5.setText(optio6);//Regresar
		bt_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogC.cancel();
				// Unlike limpiar(), this clears only the three text fields and the current code.
				// Checkboxes, lists and section state stay as they are.
				txt_1.setText(""); txt_2.setText(""); txt_3.setText(""); codeClient = ""; btn_savecontact.setText(save);
			}
		});
		bt_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogC.cancel();
				// The check throws if permisos is null, so permisos must be set before this button
				// can be tapped. Without the "07S" code the dialog only closes, with no message
				// and no navigation.
				if(permisos.contains("07S")){
					Intent intent = new Intent(Activity_vendedores.this, Activity_list5.class);
					Bundle bundle = new Bundle();
		     		bundle.putString("actualCompany", actualCompany);
		     		bundle.putString("actualTipoUser", actualTipoUser);
					bundle.putString("titrepor", "vendedores"); 
					bundle.putString("textIni", txt_3.getText().toString()); 
					bundle.putString("emailreg", emailreg); 
		     		bundle.putString("permisos", permisos); 
					// This tests for null, not for the value, so any non-null guide, including the
					// initial "N", adds the guide extras.
					if(guide != null){bundle.putString("guia", "S"); bundle.putString("fromform", "guia");}
		     		intent.putExtras(bundle);
		     		startActivity(intent);
					// The activity finishes after starting the list, so Back from the list does
					// not return to this form.
					finish(); }
			}
		});
		bt_3.setOnClickListener(new OnClickListener() {//Ver tutorial videos en internet
			public void onClick(View v) {
				dialogC.cancel();
				// Each tap creates a new progress dialog and a new task, replacing the earlier
				// references held in pDialog and tarea2.
				query_No = "vervideo"; pDialog = new ProgressDialog(Activity_vendedores.this);
				pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); pDialog.setMessage("Procesando...");
				pDialog.setCancelable(false); pDialog.setCanceledOnTouchOutside(false); pDialog.setMax(100);
				tarea2 = new MiTareaAsincronaDialog();
				tarea2.execute();
			}
		});
		bt_4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogC.cancel(); 
					limpiar();
			}
		});
		// Closes the menu without changing the form.
		bt_5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {dialogC.cancel();
				}
		});
    }
}

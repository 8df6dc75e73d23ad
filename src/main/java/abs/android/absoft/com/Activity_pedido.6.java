package abs.android.absoft.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Activity_pedido extends Activity {
	private ProgressDialog pDialog;
	private MiTareaAsincronaDialog tarea2;
	String query_No,actualCompany="";
    String enviarmail="N";
	DatePicker picker,picker1;
	String day,year,dialSel;
	String fecMod;
	TextView tview_1,tview_2, tview_total,tv_iva;
	String msgb215, chB_21,msgb119,msgb120;
	String mont;
	String  optio1,  optio2,  optio3,  optio34,  optio6,option180,option188;
	String option189,  emailreg,adress_Tip,actualCompName,option113;
	private LinearLayout layiva;
	TextView textView5;
	String scanimei,msg18,msg17,msg11,apto_select="1",porc1,cupo_Cliente="0",cartera_Cliente="0";
	Spinner spin;
	String TipCon,codP,nPed,nomP,observac,tipo_cliente,tipo_Venta;
	String iva,tviva,out2,out5,out6,nroF,tipC;
	String sel="";
	EditText et_nroF,text_DescIni,text_apto,tview_TipCl,tview_user;
	ImageView imgBut1;
	int mes=0,dia=0,ano=0;
	String fecha1="";
	double tot1=0.0,tot2=0.0,iv=0.0,tax=0.0;


	String CodResult="";

	String msg49;
	private Dialog crearDialogMenu2() {
		// Each choice is matched by its label text, ignoring case, so every label must be non-null
		// before the menu is built. If two labels are equal, the earlier branch wins.
		String[] items = {optio1, optio2,msgb215,chB_21,msgb119,scanimei,msg49,optio3,optio6};


		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(dialSel); //nombre en la barra del menu
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String selectedText = items[which];

				// Opens the list in "pedido" mode. finish() drops this screen from the back stack.
				if (optio1.equalsIgnoreCase(selectedText)) {
					dialog.cancel();
					Intent i = new Intent(Activity_pedido.this, Activity_list5.class);
					Bundle b = new Bundle();
					b.putString("actualCompany", actualCompany);
					b.putString("actualCompName", actualCompName);
					b.putString("actual_Cliente", tview_user.getText().toString());
					b.putString("titrepor", "pedido");
					b.putString("emailreg", emailreg);
					b.putString("porc1", porc1);
					b.putString("cupo_Cliente", cupo_Cliente);
					b.putString("cartera_Cliente", cartera_Cliente);
					b.putString("tipo_Venta", tipo_Venta);
					b.putString("adress_Tip", adress_Tip);
					i.putExtras(b);
					startActivity(i);
					finish();
				}
				else
				if (optio2.equalsIgnoreCase(selectedText)) {
					dialog.cancel();
					// Product ordering is refused while apto_select is empty; it starts as "1".
					if("".equalsIgnoreCase(apto_select))
						Toast.makeText(getApplicationContext(), msg11, Toast.LENGTH_LONG).show();
					else {

						Intent i = new Intent(Activity_pedido.this, Activity_list5.class);
						Bundle b = new Bundle();
						b.putString("actualCompany", actualCompany);
						b.putString("actualCompName", actualCompName);
						b.putString("actual_Cliente", tview_user.getText().toString());
						b.putString("apto_select", text_apto.getText().toString());
						b.putString("tipClient", tview_TipCl.getText().toString());
						b.putString("textIni", text_DescIni.getText().toString());
						// Product mode also passes the client's apto, type and initial
						// description.
						b.putString("titrepor", "pedido_producto");
						b.putString("emailreg", emailreg);
						b.putString("porc1", porc1);
						b.putString("cupo_Cliente", cupo_Cliente);
						b.putString("cartera_Cliente", cartera_Cliente);
						b.putString("tipo_Venta", tipo_Venta);
						b.putString("adress_Tip", adress_Tip);
						i.putExtras(b);
						startActivity(i);
						finish();
					}
				}
				else
			    if (msgb215 .equalsIgnoreCase(selectedText)) {
					final Dialog dialog2 = new Dialog(Activity_pedido.this);
					dialog2.setTitle(option113);
					dialog2.setContentView(R.layout.picker);
					dialog2.show();
					tview_1 = (TextView) dialog2.findViewById(R.id.tview_1);
					tview_2 = (TextView) dialog2.findViewById(R.id.tview_2);
					picker = (DatePicker) dialog2.findViewById(R.id.picker);
					picker1 = (DatePicker) dialog2.findViewById(R.id.picker1);
					imgBut1 = (ImageView) dialog2.findViewById(R.id.imgBut1);// image button
					imgBut1.setVisibility(View.GONE);
					tview_2.setVisibility(View.GONE);
					tview_1.setVisibility(View.GONE);
					picker1.setVisibility(View.GONE);


					// This shrinks the date picker to 80% in both directions.
					float x = Float.parseFloat("0.8");
					float y = Float.parseFloat("0.8");
					picker.setScaleX(x);
					picker.setScaleY(y);
					Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog2.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog2.cancel();
							// DatePicker months are zero-based, so picker month 2 becomes 3. Month
							// and day are then zero-padded, so 3 and 5 give "03" and "05", and
							// fecha1 takes the form year-MM-dd.
							mes = picker.getMonth() + 1;
							dia = picker.getDayOfMonth();
							ano = picker.getYear();
							mont = mes + "";
							day = dia + "";
							year = ano + "";
							if (mes < 10) mont = "0" + mont;
							if (dia < 10) day = "0" + day;
							fecha1 = (year + "-" + mont + "-" + day);
							ponerFechaCambiada();
						}
					});
					bt_2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog2.cancel();
						}
					});
				}
			    else
				if (chB_21 .equalsIgnoreCase(selectedText)) {
					final Dialog dialog2 = new Dialog(Activity_pedido.this);
					dialog2.setTitle(chB_21);
					dialog2.setContentView(R.layout.picker3);
					dialog2.show();
					et_nroF= (EditText) dialog2.findViewById(R.id.et_nroF);
					et_nroF.setHint(option188);
					Button bt_1 = (Button) dialog2.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog2.findViewById(R.id.bt_2);
					spin=(Spinner) dialog2.findViewById(R.id.spinner1);

					queryTipoFac(); //cargar los tipos de facturas en el spin

					bt_1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
                            // The spinner's selected row is read as a TextView. An empty text
                            // counts as no type chosen.
                            TextView textV = (TextView) spin.getSelectedView();
							sel =textV.getText().toString();
							// The number is checked before the type, and each missing field gets
							// its own message. The dialog stays open until both are given.
							if("".equalsIgnoreCase(et_nroF.getText().toString()))
								Toast.makeText(getApplicationContext(), option189, Toast.LENGTH_LONG).show();
							else{
								if("".equalsIgnoreCase(sel))
									Toast.makeText(getApplicationContext(), option180, Toast.LENGTH_LONG).show();
								else {
									dialog2.dismiss();
									nroF=et_nroF.getText().toString();
									tipC=textV.getText().toString();
									//guarda los datos seleccionados
									pDialog = new ProgressDialog(Activity_pedido.this);
									pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									pDialog.setMessage(optio34);
									pDialog.setCancelable(true);
									// The back key can still cancel the progress dialog, but taps
									// outside it cannot.
									pDialog.setCanceledOnTouchOutside(false);
									pDialog.setMax(100);
									tarea2 = new MiTareaAsincronaDialog();
									tarea2.execute();
									query_No="modPed";
								}
							}
						}
					});
					bt_2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog2.cancel();
						}
					});
				}
			    else
				if (msgb119.equalsIgnoreCase(selectedText)) {
					Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();
					final Dialog _dialog = new Dialog(Activity_pedido.this);
					_dialog.setTitle(msgb119);
					_dialog.setContentView(R.layout.banks_invoices);
					_dialog.show();
					spin = (Spinner) _dialog.findViewById(R.id.spinner1);
					tview_1 = (TextView) _dialog.findViewById(R.id.tview_1);
					tview_1.setText(msgb119);

					Button bt_1 = (Button) _dialog.findViewById(R.id.bt_1);

					queryTipoFac();

					bt_1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
                            TextView textV = (TextView) spin.getSelectedView();
							sel = textV.getText().toString();
							ponerTC();
							if("".equalsIgnoreCase(sel))
								Toast.makeText(getApplicationContext(), msgb120, Toast.LENGTH_LONG).show();
							else {
								queryTFF();
								queryFormato();
								// iva must hold a numeric string by this point, or
								// Double.parseDouble throws before any text is updated.
								iv = Double.parseDouble(iva);
								// The tax row is shown only for a positive rate, labelled as
								// tviva, a colon, the rate and "%".
								if(iv>0){
									textView5.setText(tviva+":"+iva+"%");
									layiva.setVisibility(View.VISIBLE);
								}else{
									layiva.setVisibility(View.GONE);
								}

								// Fixed separators make the text the same on every device locale.
								// With pattern "##,##0.##" and groups of 3, 1234567.891 shows as
								// "1,234,567.89", and 10.50 shows as "10.5".
								DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
								simbolos.setDecimalSeparator('.');
								simbolos.setGroupingSeparator(',');
								DecimalFormat formatonumero = new DecimalFormat("##,##0.##",simbolos);
								formatonumero.setGroupingSize(3);
								// With a positive rate, the total adds tax to tot1. For tot1 =
								// 1000 and iva "19", tot2 is 1190 and tax is 190, shown as "1,190"
								// and "190". This branch is guarded by out5; the other is guarded
								// by out2.
								if(iv>0){
									if (out5 != null) {
										tot2=tot1+tot1*iv/100;
										out5 = formatonumero.format(new BigDecimal((tot2)).doubleValue());
										tax=tot1*iv/100;
										out6= formatonumero.format(new BigDecimal((tax)).doubleValue());
										tview_total.setText(""+out5);
										tv_iva.setText(""+out6);
									} else {

										tview_total.setText("0");
										tv_iva.setText("0");
									}
								}else{
								// With a rate of 0, tax is 0 and the total equals tot1.
								if (out2 != null) {
									tot2=tot1+tot1*iv/100;
									out5 = formatonumero.format(new BigDecimal((tot2)).doubleValue());
									tax=tot1*iv/100;
									out6= formatonumero.format(new BigDecimal((tax)).doubleValue());
									tview_total.setText(""+out5);
									tv_iva.setText(""+out6);
								} else {

									tview_total.setText("0");
									tv_iva.setText("0");
								}
							}

								_dialog.cancel();
							}
						}
					});
				} else
					if(optio3 .equalsIgnoreCase(selectedText)){
					dialog.cancel();
					limpiardatos();
				}
					else
					if(scanimei .equalsIgnoreCase(selectedText)){
						dialog.cancel();
						// Scanning needs a client in text_apto first.
						if("".equalsIgnoreCase(text_apto.getText().toString()))

							Toast.makeText(getApplicationContext(), "MISSING CLIENT", Toast.LENGTH_LONG).show();
						else {
							// This is set before any permission request, so it is already in place
							// whichever path ends in pickImageCamera.
							CodResult = "Scan1";
							if (!checkCameraPermission()) {
								requestCameraPermission();
							} else {
								// Below Android 13 (TIRAMISU), storage permission is needed as
								// well as camera permission. From 13 on, camera permission alone
								// leads to pickImageCamera.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
									if (!checkStoragePermission()) {
										requestStoragePermission();
									} else {
										pickImageCamera();
									}
								} else {
									pickImageCamera();
								}
							}
						}
					}
					else
					if(msg49 .equalsIgnoreCase(selectedText)){
						dialog.cancel();
						query_No="vervideo";
						pDialog = new ProgressDialog(Activity_pedido.this);
						pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						pDialog.setMessage("Procesando...");
						pDialog.setCancelable(true);
						pDialog.setMax(100);
						tarea2 = new MiTareaAsincronaDialog();
						tarea2.execute();
					}
					else
					    dialog.cancel();

			}

		});
		return builder.create();
	}

	/**
	 * Copies the order being edited into the shared application object.
	 */
	private void ponerDatoModif() {
		((variable) this.getApplication()).setTipoConsecutivo(TipCon);
		((variable) this.getApplication()).setNomPedido(nomP);
		((variable) this.getApplication()).setCodPedido(codP);
		((variable) this.getApplication()).setFechaModificar(fecMod);
		((variable) this.getApplication()).setTipoClientePed(tipo_cliente);
		((variable) this.getApplication()).setNumPed(nPed);
		((variable) this.getApplication()).setObsPedMod(observac);
		((variable) this.getApplication()).setTipoV(tipo_Venta);

		TipCon= ((variable)getApplication()).getTipoConsecutivo();	
	}


	private Dialog crearDialogSelect1(){
		String[] items = {msg17,msg18};


		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(msg17); //nombre en la barra del menu
		builder.setItems(items,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				String selectedText = items[which];

				// The first choice invoices without sending mail; the second only closes the
				// dialog.
				if (msg17.equalsIgnoreCase(selectedText)){
					dialog.cancel();
					enviarmail="N";
					// The mode and mail flag are set before the task starts.
					query_No="facturar";
					pDialog = new ProgressDialog(Activity_pedido.this);
					pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pDialog.setMessage("Procesando...");
					pDialog.setCancelable(true);
					pDialog.setMax(100);
					tarea2 = new MiTareaAsincronaDialog();
					tarea2.execute();
				}
				else
					if(msg18.equalsIgnoreCase(selectedText)){
						dialog.cancel();
					}


			}
		});
		return builder.create();
	}

}

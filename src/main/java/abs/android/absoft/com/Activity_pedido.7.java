package abs.android.absoft.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen for editing the lines of an order held in PedidoDet. Each list dialog applies the chosen
 * change to the table and then calls ponerproductos() so the list shows the new state.
 */
public class Activity_pedido extends Activity {
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	TextView tview_1;
	String actualCompany = "";
	EditText text_apto, text_cant;
	String dialSel, posicion, optio5, cantProedi, nomProedi, precioProedi, option4, option220, option221, msgb191,
			msgb192, msg47, add_Prod, lay89;
	String code_Prod = "";
	EditText et_cantidad, et_precio, adiciones;
	String optio6, lay92, lay91, porc1, permisos;

	/**
	 * Six-option menu for the selected line. The options are matched by label with
	 * equalsIgnoreCase, so if two labels were equal, the earlier branch would always win.
	 */
	private Dialog crearDialogSumar() {
		final CharSequence[] items = { lay91, lay92, option220, option221,
				optio5, optio6 };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialSel);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				String selectedDialogo = (String) items[item];
				if (lay91.equalsIgnoreCase(selectedDialogo)) {
					database = invwizard.getWritableDatabase();
					if (database != null) {
						// Finds the line by document, position and the additions text in add_Prod,
						// not by company. A line whose DATO2 no longer matches add_Prod is left
						// unchanged.
						String vaina = "UPDATE PedidoDet SET CANT = CANT + 1 WHERE DOCUMENT = ? AND CONSEC = ? AND DATO2 = ?";
						database.execSQL(vaina, new Object[] { code_Prod, posicion, add_Prod });
						database.close();
						// Called after close() so the refreshed list reads the committed value.
						ponerproductos();
					}
				} else if (lay92.equalsIgnoreCase(selectedDialogo)) {
					database = invwizard.getWritableDatabase();
					if (database != null) {
						String vaina = "UPDATE PedidoDet SET CANT = CANT - 1 WHERE DOCUMENT = ? AND CONSEC = ? AND DATO2 = ?";
						database.execSQL(vaina, new Object[] { code_Prod, posicion, add_Prod });
						database.close();
						ponerproductos();
					}
				} else if (option220.equalsIgnoreCase(selectedDialogo)) {
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					// The views below belong to this layout, so findViewById must come after
					// setContentView.
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					adiciones = (EditText) dialog.findViewById(R.id.et_6);
					adiciones.setVisibility(View.VISIBLE);
					adiciones.setHint(lay89);
					et_cantidad.setText(cantProedi);
					// The price field stays hidden here and is never written by this dialog. It
					// only carries precioProedi along.
					et_precio.setVisibility(View.GONE);
					et_precio.setText(precioProedi);
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);
					adiciones.setText(add_Prod);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, 1).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									String[] whereArgs = { actualCompany, code_Prod, posicion,
											text_apto.getText().toString() };
									ContentValues valores = new ContentValues();
									valores.put("CANT", et_cantidad.getText().toString());
									// DATO2 is overwritten only when the field has text. Clearing
									// the field keeps the stored additions.
									if (!"".equalsIgnoreCase(adiciones.getText().toString())) {
										valores.put("DATO2", adiciones.getText().toString());
									}
									// Updates the single line at this position (CONSEC) for the
									// current apto (PASSW).
									String where = "Company=? AND DOCUMENT=? AND CONSEC=? AND PASSW=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();
									text_cant.setText("");
									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				} else if (option221.equalsIgnoreCase(selectedDialogo)) {
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					adiciones = (EditText) dialog.findViewById(R.id.et_6);
					adiciones.setVisibility(View.VISIBLE);
					adiciones.setHint(lay89);
					et_cantidad.setText(cantProedi);
					et_precio.setVisibility(View.GONE);
					et_precio.setText(precioProedi);
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);
					adiciones.setText(add_Prod);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, 1).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									Log.i("hayome", "_3_" + code_Prod);
									String[] whereArgs = { actualCompany, code_Prod, text_apto.getText().toString() };
									ContentValues valores = new ContentValues();
									valores.put("CANT", et_cantidad.getText().toString());
									if (!"".equalsIgnoreCase(adiciones.getText().toString())) {
										valores.put("DATO2", adiciones.getText().toString());
									}
									// No CONSEC filter here, so the quantity and additions go to
									// every line of this document for the apto.
									String where = "Company=? AND DOCUMENT=? AND PASSW=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();
									text_cant.setText("");
									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				} else if (optio5.equalsIgnoreCase(selectedDialogo)) {
					database = invwizard.getWritableDatabase();
					if (database != null) {
						Log.i("hayome", "_4_" + code_Prod);
						// Argument order must follow the placeholders: company, document,
						// position, apto.
						String[] whereArgs = { actualCompany, code_Prod, posicion, text_apto.getText().toString() };
						String[] temp = whereArgs;
						database.delete("PedidoDet", "Company=? AND DOCUMENT=? AND CONSEC=? AND PASSW=?", temp);
						database.close();
						ponerproductos();
					}
				}
			}
		});
		return builder.create();
	}

	/**
	 * Four-option menu for the selected line, with no one-step increment or decrement. Unlike the
	 * other menu, its edit dialogs can also change the price.
	 */
	private Dialog crearDialogModificar() {
		final CharSequence[] items = { option220, option221, optio5, optio6 };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(dialSel);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int item) {
				String selectedDialogo = (String) items[item];
				if (option220.equalsIgnoreCase(selectedDialogo)) {
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					et_cantidad.setText(cantProedi);
					et_precio.setText(precioProedi);
					// Verifica si tiene permiso para el cambio de precio
					if (permisos.contains("12Z")) {
						et_precio.setEnabled(true);
					} else {
						et_precio.setEnabled(false);
					}
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, 1).show();
							} else if ("".equalsIgnoreCase(et_precio.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb192, 1).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									double p_inv = 0.0;
									String[] whereArgs1 = { actualCompany, text_apto.getText().toString(),
											code_Prod };
									// Reference price from Novd. Clients with TIPO "D" use PRICE1,
									// and all others use PRICE2. With several rows the last one
									// wins. With no row p_inv stays 0, and any non-negative price
									// passes.
									Cursor cursor = database.rawQuery(
											"Select N.PRICE1, N.PRICE2, B.TIPO From Novd N, Cliente B Where N.Company = B.Company AND N.Company =? AND B.APTO = ? AND N.DOCUMENT = ?",
											whereArgs1);
									if (cursor.moveToFirst()) {
										do {
											if (cursor.getString(2).equalsIgnoreCase("D")) {
												p_inv = cursor.getDouble(0);
											} else {
												p_inv = cursor.getDouble(1);
											}
										} while (cursor.moveToNext());
										cursor.close();
									}
									// Metedo necesario para cambiarle la
									// cantidad Dependiendo de la posicion y apto
									String[] whereArgs = { actualCompany, code_Prod, text_apto.getText().toString(),
											posicion };
									ContentValues valores = new ContentValues();
									// Both values go through Double.parseDouble, so text that is
									// not a number in porc1 or the price field throws
									// NumberFormatException.
									double val1 = Double.parseDouble(porc1);
									double prec1 = Double.parseDouble(et_precio.getText().toString());
									// porc1 is the largest discount allowed, in percent. val1 is
									// reused as the minimum price. For example, porc1 "10" with
									// p_inv 50 gives (100 - 10) / 100 * 50 = 45, so a price of 40
									// is refused. When porc1 is 0 or below, any price is accepted.
									if (val1 > 0) {
										val1 = (100 - val1) / 100 * p_inv;
										if (prec1 < val1) {
											// A refused price only skips PRICE. CANT below is
											// still saved and the dialog still closes.
											Toast.makeText(getApplicationContext(), msg47 + " " + val1, 1).show();
										} else {
											valores.put("PRICE", et_precio.getText().toString());
										}
									} else {
										valores.put("PRICE", et_precio.getText().toString());
									}
									valores.put("CANT", et_cantidad.getText().toString());
									String where = "Company=? AND DOCUMENT=? AND PASSW=? AND CONSEC=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();

									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});

				} else if (option221.equalsIgnoreCase(selectedDialogo)) {
					final Dialog dialog = new Dialog(Activity_pedido.this);
					dialog.setTitle("            " + option4 + "            ");
					dialog.setContentView(R.layout.dialog_edit_item_fac);
					dialog.show();
					et_cantidad = (EditText) dialog.findViewById(R.id.et_cantidad);
					et_precio = (EditText) dialog.findViewById(R.id.et_precio);
					et_cantidad.setText(cantProedi);
					et_precio.setText(precioProedi);
					// Verifica si tiene permiso para el cambio de precio
					if (permisos.contains("12Z")) {
						et_precio.setEnabled(true);
					} else {
						et_precio.setEnabled(false);
					}
					tview_1 = (TextView) dialog.findViewById(R.id.tview_1);
					tview_1.setText(nomProedi);

					Button bt_1 = (Button) dialog.findViewById(R.id.bt_1);
					Button bt_2 = (Button) dialog.findViewById(R.id.bt_2);

					bt_1.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							if ("".equalsIgnoreCase(et_cantidad.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb191, 1).show();
							} else if ("".equalsIgnoreCase(et_precio.getText().toString())) {
								Toast.makeText(getApplicationContext(), msgb192, 1).show();
							} else {
								database = invwizard.getWritableDatabase();
								if (database != null) {
									double p_inv = 0.0;
									String[] whereArgs1 = { actualCompany, text_apto.getText().toString(),
											code_Prod };
									Cursor cursor = database.rawQuery(
											"Select N.PRICE1, N.PRICE2, B.TIPO From Novd N, Cliente B Where N.Company = B.Company AND N.Company =? AND B.APTO = ? AND N.DOCUMENT = ?",
											whereArgs1);
									if (cursor.moveToFirst()) {
										do {
											if (cursor.getString(2).equalsIgnoreCase("D")) {
												p_inv = cursor.getDouble(0);
											} else {
												p_inv = cursor.getDouble(1);
											}
										} while (cursor.moveToNext());
										cursor.close();
									}
									// No position filter, so price and quantity are written to
									// every line of this document for the apto.
									String[] whereArgs = { actualCompany, code_Prod, text_apto.getText().toString() };
									ContentValues valores = new ContentValues();
									double val1 = Double.parseDouble(porc1);
									double prec1 = Double.parseDouble(et_precio.getText().toString());
									if (val1 > 0) {
										val1 = (100 - val1) / 100 * p_inv;
										if (prec1 < val1) {
											Toast.makeText(getApplicationContext(), msg47 + " " + val1, 1).show();
										} else {
											valores.put("PRICE", et_precio.getText().toString());
										}
									} else {
										valores.put("PRICE", et_precio.getText().toString());
									}
									valores.put("CANT", et_cantidad.getText().toString());
									// Matches whereArgs above: company, document, apto.
									String where = "Company=? AND DOCUMENT=? AND PASSW=?";

									database.update("PedidoDet", valores, where, whereArgs);
									database.close();

									ponerproductos();
									dialog.dismiss();
								}
							}
						}
					});

					bt_2.setOnClickListener(new android.view.View.OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});
				} else if (optio5.equalsIgnoreCase(selectedDialogo)) {
					database = invwizard.getWritableDatabase();
					if (database != null) {
						Log.i("hayome", "_7_" + code_Prod);
						// Deletes only the line at this position for the current company and apto.
						String[] whereArgs = { actualCompany, code_Prod, posicion, text_apto.getText().toString() };
						String[] temp = whereArgs;
						database.delete("PedidoDet", "Company=? AND DOCUMENT=? AND CONSEC=? AND PASSW=?", temp);
						database.close();
						ponerproductos();
					}
				}
			}
		});
		return builder.create();
	}

}

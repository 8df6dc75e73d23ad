package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared pick list. titrepor names what is listed and which screen asked for it. Every exit, a
 * pick or Back, starts that screen again with a copy of the Bundle this screen was started with,
 * and finishes this one. Rows come from the local bdconjunto tables only; a type with no local
 * table shows an empty list.
 */
public class Activity_list5 extends Activity {
	private ListView lista_1;
	private TextView tv_1;
	SqllocalConjunto invwizard;
	SQLiteDatabase database;

	String actualCompany;
	String emailreg;
	String passwordreg;
	String titrepor;
	String textIni;
	String docIni;
	String actual_Cliente;

	/**
	 * The starting extras, kept whole so each receiver gets back what it sent.
	 */
	Bundle extras;

	/**
	 * Every column of each listed row, in the order of its SELECT, by list position.
	 */
	List<String[]> filas = new ArrayList<String[]>();

	// Column 0 is the code shown and column 1 the name shown, in every query.
	static final String SQL_CLIENTE = "Select APTO, NAME, PASSW, TIPO, PHONE1, PHONE2, ADRESS2, MAIL From Cliente Where Company=? AND NAME LIKE ? AND PASSW LIKE ?";
	static final String SQL_NOVD = "Select substr(DOCUMENT,6), DESCR, DOCUMENT, PRICE1, PRICE2, PRICE3, Iva, OBSERV, GRUPO1, GRUPO2, GRUPO3, REFERENCIA, TIP_IMPUESTO, BRANDNAME, MODELNAME, DESCUENTO From Novd Where Company=? AND DESCR LIKE ?";
	static final String SQL_CUENTA = "Select substr(DOCUMENT,6), DESCR, DOCUMENT From Cuenta Where Company=? AND DESCR LIKE ? AND DOCUMENT LIKE ?";
	static final String SQL_BANCO = "Select DOCUMENT, '' From Banco Where Company=? AND DOCUMENT LIKE ?";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lists);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.ic_launcher2));
		actionBar.setTitle(getResources().getString(R.string.app_name));

	}

	public Intent createIntent(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	protected void onStart() {

		super.onStart();

		invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		if (database != null) database.close();

		obtenerComponentes();
		setSelectItemListenerListView();
		traerdatos();
		querylista();

	}

	private void traerdatos() {

		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
		emailreg = prefs.getString("emailreg", "");
		passwordreg = prefs.getString("passwordreg", "");
		List<String> items = Arrays.asList(Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg).split("\\s*\u00ac\\s*"));
		actualCompany = items.get(0);

		// Extras must be present; every caller sends a Bundle.
		extras = this.getIntent().getExtras();
		titrepor = texto(extras.getString("titrepor"));
		textIni = texto(extras.getString("textIni"));
		docIni = texto(extras.getString("docIni"));
		actual_Cliente = texto(extras.getString("actual_Cliente"));
	}

	/**
	 * Lists the rows of the local table that holds this type, filtered by the company and by the
	 * seeds the caller typed. Types not named here have no local table and stay empty.
	 */
	private void querylista() {

		switch (titrepor) {
			case "clientes":
				consulta(SQL_CLIENTE, "%" + textIni + "%", "%" + docIni + "%");
				break;
			case "agenda":
			case "pedido":
			case "clientes_para_cobro":
				consulta(SQL_CLIENTE, "%" + actual_Cliente + "%", "%");
				break;
			case "agenda2":
			case "pedido_producto":
			case "products":
			case "Ajuste_1":
			case "Nc_1":
			case "Nd_1":
			case "compras_1":
				consulta(SQL_NOVD, "%" + textIni + "%");
				break;
			case "cuenta":
				consulta(SQL_CUENTA, "%" + textIni + "%", "%" + docIni + "%");
				break;
			case "Gasto2":
				consulta(SQL_CUENTA, "%" + textIni + "%", "%");
				break;
			case "bancos":
				// Banco keeps only the code, so only the code seed filters.
				consulta(SQL_BANCO, "%" + docIni + "%");
				break;
			default:
				break;
		}
	}

	private void consulta(String sql, String... seeds) {

		String[] params = new String[seeds.length + 1];
		params[0] = actualCompany;
		System.arraycopy(seeds, 0, params, 1, seeds.length);

		database = invwizard.getWritableDatabase();
		if (database != null) {
			Cursor resultado = database.rawQuery(sql, params);
			List<Class1> results = new ArrayList<Class1>();
			filas.clear();
			if (resultado.moveToFirst()) {
				do {
					String[] fila = new String[resultado.getColumnCount()];
					for (int k = 0; k < fila.length; k++) {
						fila[k] = texto(resultado.getString(k));
					}
					filas.add(fila);
					results.add(new Class1(fila[0], fila[1]));
				} while (resultado.moveToNext());
			}
			resultado.close();
			database.close();

			AdaptadorList5 adapter = new AdaptadorList5(this, results);
			lista_1.setAdapter(adapter);
		}
	}

	private void setSelectItemListenerListView() {

		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {

				String[] f = filas.get(position);
				Bundle b = new Bundle(extras);

				switch (titrepor) {
					case "clientes":
						b.putString("fromform", "listclientes");
						b.putString("codeClient", f[0]);
						b.putString("textoselected1", f[7]);
						b.putString("textoselected2", f[2]);
						b.putString("textoselected3", f[1]);
						b.putString("textoselected4", f[4]);
						b.putString("textoselected5", f[5]);
						b.putString("textoselected6", f[6]);
						b.putString("textoselected7", "");
						// UserActivity matches the type by its spinner label.
						String tipo = "";
						if ("D".equalsIgnoreCase(f[3])) {
							tipo = getResources().getString(R.string.lay123);
						} else if ("X".equalsIgnoreCase(f[3])) {
							tipo = getResources().getString(R.string.lay124);
						} else if ("3".equalsIgnoreCase(f[3])) {
							tipo = getResources().getString(R.string.txt32);
						}
						b.putString("textoselected8", tipo);
						// Fields 9 to 15 are kept only on the server.
						for (int k = 9; k <= 15; k++) {
							b.putString("textoselected" + k, "");
						}
						break;
					case "agenda":
						b.putString("fromform", "");
						((variable) getApplication()).setNomClienteAgenda(f[1]);
						((variable) getApplication()).setCodClienteAgenda(f[0]);
						break;
					case "agenda2":
						b.putString("fromform", "listnovelty");
						b.putString("codNov_select", f[2]);
						b.putString("actual_Desc", f[1]);
						b.putString("precioList", precio(f));
						break;
					case "pedido":
						b.putString("fromform", "listAptos");
						b.putString("actual_User", f[1]);
						b.putString("tipClient", f[3]);
						// Credit limit and balance are kept only on the server.
						b.putString("cupo_Cliente", "0");
						b.putString("cartera_Cliente", "0");
						((variable) getApplication()).setNomPedido(f[1]);
						((variable) getApplication()).setCodPedido(f[0]);
						((variable) getApplication()).setTipoClientePed(f[3]);
						break;
					case "pedido_producto":
						b.putString("fromform", "listnovelty");
						b.putString("codNov_select", f[2]);
						b.putString("actual_Desc", f[1]);
						b.putString("precioList", precio(f));
						b.putString("iva", f[6]);
						// Stock and purchase code are kept only on the server.
						b.putString("cant_inv", "0");
						b.putString("code_Compra", "0");
						b.putString("actual_User", actual_Cliente);
						b.putString("tipClient", texto(extras.getString("tipClient")));
						b.putString("actualMesa", texto(extras.getString("actualMesa")));
						break;
					case "products":
						b.putString("fromform", "listProduct");
						b.putString("code_product", f[0]);
						b.putString("descrip_prod", f[1]);
						b.putString("precioList2", f[3]);
						b.putString("precioList", f[4]);
						b.putString("precioList3", f[5]);
						b.putString("iva", f[6]);
						b.putString("observac", f[7]);
						b.putString("group1", f[8]);
						b.putString("group2", f[9]);
						b.putString("group3", f[10]);
						b.putString("referencia", f[11]);
						b.putString("tipoImp", f[12]);
						b.putString("marca", f[13]);
						b.putString("modelo", f[14]);
						b.putString("discount", f[15]);
						break;
					case "Ajuste_1":
					case "Nc_1":
					case "Nd_1":
					case "compras_1":
						b.putString("fromform", "listProduct");
						b.putString("text_DescIni", f[1]);
						b.putString("code_Prod", f[0]);
						b.putString("code_Compra", "0");
						break;
					case "Gasto2":
						((variable) getApplication()).setCuenta(f[1]);
						((variable) getApplication()).setCodcuenta(f[2]);
						break;
					case "cuenta":
						b.putString("fromform", "cuenta");
						b.putString("textoselected1", f[0]);
						b.putString("textoselected2", f[1]);
						// Account type and third field are kept only on the server.
						b.putString("textoselected3", "");
						b.putString("textoselected4", "");
						break;
					case "bancos":
						b.putString("fromform", "bancos");
						b.putString("textoselected1", f[0]);
						b.putString("textoselected2", "");
						b.putString("textoselected4", "");
						break;
					default:
						// clientes_para_cobro: Activity_cobro reads the customer from preferences
						// whose keys are not known here, so nothing is passed.
						break;
				}

				volver(b);
			}
		});
	}

	/**
	 * Customer type "D" takes PRICE1; every other type takes PRICE2.
	 */
	private String precio(String[] f) {
		if ("D".equalsIgnoreCase(extras.getString("tipClient"))) {
			return f[3];
		}
		return f[4];
	}

	/**
	 * Starts the screen that asked for this list and closes this one.
	 */
	private void volver(Bundle b) {

		Class<?> destino = null;
		switch (titrepor) {
			case "clientes": destino = UserActivity.class; break;
			case "proveed_Cl": destino = Activity_proveedor.class; break;
			case "vendedores": destino = Activity_vendedores.class; break;
			case "vendedores2": destino = Agenda.class; break;
			case "agenda":
			case "agenda2": destino = AgendaAdd.class; break;
			case "pedido":
			case "pedido_producto": destino = Activity_pedido.class; break;
			case "products": destino = Activity_product.class; break;
			case "Ajuste_1": destino = Ajuste_Activity.class; break;
			case "Nc_1": destino = NC_Activity.class; break;
			case "Nd_1": destino = Nota_Debito.class; break;
			case "compras_1": destino = Compra_Activity.class; break;
			case "proveedor":
				// Activity_cobro sends its formulario; the purchase screen does not.
				destino = (extras.getString("formulario") != null) ? Activity_cobro.class : Compra_Activity.class;
				break;
			case "clientes_para_cobro": destino = Activity_cobro.class; break;
			case "proveedor2":
			case "Gasto2": destino = Gastos.class; break;
			case "cuenta": destino = Activity_cuentas.class; break;
			case "bancos": destino = Activity_bancos.class; break;
			case "Gasto": destino = GastoActivity.class; break;
			case "userPrestamo": destino = Prestamos.class; break;
			case "userPrestamo2": destino = PagoPrestamo.class; break;
			default: break;
		}

		if (destino != null) {
			Intent intent = new Intent(Activity_list5.this, destino);
			intent.putExtras(b);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the caller with its own extras and a fromform it treats as a plain return.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			Bundle b = new Bundle(extras);
			if ("pedido_producto".equalsIgnoreCase(titrepor)) {
				b.putString("fromform", "listnoveltyback");
			} else if ("compras_1".equalsIgnoreCase(titrepor)) {
				// Compra_Activity refills the supplier from these two on listProductback2.
				b.putString("fromform", "listProductback2");
				b.putString("actual_User", extras.getString("actual_proveedor"));
				b.putString("apto_select", extras.getString("actual_nit"));
			} else if ("agenda".equalsIgnoreCase(titrepor) || "agenda2".equalsIgnoreCase(titrepor)
					|| "vendedores2".equalsIgnoreCase(titrepor)) {
				b.putString("fromform", "");
			} else {
				b.putString("fromform", "menuppal");
			}
			volver(b);
		}
		return super.onKeyDown(keyCode, event);
	}

	private String texto(String valor) {
		return (valor == null) ? "" : valor;
	}

	private void obtenerComponentes() {
		lista_1 = (ListView) findViewById(R.id.lst_1);
		tv_1 = (TextView) findViewById(R.id.title_tv);
		// This screen shows no title text.
		tv_1.setVisibility(View.GONE);
	}
}

package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Informes. Esta versión no trae ningún informe que se pueda ejecutar: la pantalla lo dice y no
 * consulta nada. Los permisos se revisan como el botón de informes del menú.
 */
public class ReporteActivity extends Activity {

	private TextView tv_1;
	String emailreg, passwordreg, permisos = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lists);

		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.setHomeAction(new ActionBar.IntentAction(this, createIntent(this), R.drawable.ic_launcher2));
		actionBar.setTitle("POS Mobile   " + getResources().getString(R.string.reports));

		SharedPreferences prefs = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
		emailreg = prefs.getString("emailreg", "");
		passwordreg = prefs.getString("passwordreg", "");
		List<String> lisr = Arrays.asList(Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg).split("\\s*¬\\s*", -1));
		if (lisr.size() > 2) {
			permisos = lisr.get(2);
		}

		tv_1 = (TextView) findViewById(R.id.title_tv);
		tv_1.setPadding(16, 16, 16, 16);
		if (permisoInformes()) {
			tv_1.setText("No hay informes disponibles en esta versión.");
		} else {
			tv_1.setText("No tiene permiso para consultar informes.");
		}
	}

	public Intent createIntent(Context context) {
		Intent i = new Intent(context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	// Los mismos códigos con los que MenuActivity muestra el botón de informes.
	private boolean permisoInformes() {
		String[] codigos = { "44S", "45S", "46S", "67S", "69S", "70S", "71S", "72S", "73S", "74S", "75S",
				"76S", "77S", "78S", "79S", "80S", "81S", "82S", "83S", "84S", "85S", "86S", "87S" };
		for (String codigo : codigos) {
			if (permisos.contains(codigo)) {
				return true;
			}
		}
		return false;
	}
}

package abs.android.absoft.com;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class Activity_vendedores extends Activity {

	/**
	 * Each box belongs to exactly one Permisos_ group, and the numbers are not contiguous per
	 * group. For example, chB_28 belongs to the listados group while chB_20 to chB_27 belong to
	 * facturacion. A box added to a group must appear in that method's condition and in both of
	 * its branches.
	 */
	CheckBox chB_1, chB_2, chB_3, chB_4, chB_5, chB_6, chB_7, chB_8, chB_9,
			chB_20, chB_21, chB_22, chB_23, chB_25, chB_26, chB_27, chB_29,
			chB_30, chB_31, chB_32, chB_33, chB_34, chB_35, chB_36, chB_37,
			chB_38, chB_39, chB_40, chB_41, chB_42, chB_43, chB_14, chB_15,
			chB_16, chB_17, chB_18, chB_19, chB_10, chB_11, chB_12, chB_13,
			chB_50, chB_51, chB_52, chB_53, chB_54, chB_55, chB_56, chB_57,
			chB_58, chB_59, chB_60, chB_61,cheB_30_1,chB_62,chB_63,chB_64,chB_65,chB_66, chB_24, chB_28, chB_47, chB_48, chB_49, chB_92, chB_112,
			chB_95, cheB_111, chB_96, chB_97, chB_98, chB_99,
			chB_100, chB_101, chB_102, chB_103,chB_107,chB_108,chB_109,chB_110;
	
	/**
	 * The "1" buttons are section arrows: flecha2 marks the open section and flecha1 marks a
	 * closed one. The "2" buttons show check after their group was set and check0 after it was
	 * cleared. There is no Rep2 button.
	 */
	ImageButton imgbt_LM1, imgbt_Rep1, imgbt_Fac1, imgbt_Com1, imgbt_MC1,
	imgbt_LM2, imgbt_Fac2, imgbt_Com2, imgbt_MC2;	
	
	/**
	 * After any handler below runs, at most one of these layouts is VISIBLE. Every handler
	 * dereferences these views without null checks, so they must be bound before any handler runs.
	 */
	LinearLayout layListados,
			layReportes,
			layFact,
			layMovimientos,
			layCompras;
	
/** listados y checkbox
 *
 * @param ver
 */
		
	public void listados(View ver) {
		// Only GONE counts as closed. A layout left INVISIBLE would be treated as open and be
		// hidden by the else branch.
		if (layListados.getVisibility() == View.GONE) {
			layListados.setVisibility(View.VISIBLE);
			layReportes.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			// Only the opened section's arrow points down. The other arrows were reset just above,
			// so a stale flecha2 cannot remain.
			imgbt_LM1.setBackgroundResource(R.drawable.flecha2);
		} else {
			// Closing touches only this section. The others are already GONE because of the
			// accordion rule.
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			layListados.setVisibility(View.GONE);
		}
	}

	/**
	 * All-or-nothing toggle for the 13 listados boxes. If every box is checked, all are cleared.
	 * Otherwise all are set, so a partly checked group becomes fully checked rather than cleared.
	 */
	public void Permisos_listados(View ver) {
		// The && chain stops at the first unchecked box. The order of the terms does not matter
		// because isChecked has no side effects here.
		if (chB_1.isChecked() == true && chB_2.isChecked() == true
				&& chB_3.isChecked() == true && chB_4.isChecked() == true
				&& chB_5.isChecked() == true && chB_6.isChecked() == true
				&& chB_7.isChecked() == true && chB_8.isChecked() == true
				&& chB_9.isChecked() == true && chB_28.isChecked() == true
				&& chB_66.isChecked() == true
				&& chB_92.isChecked() == true
				&& chB_112.isChecked() == true) {
			chB_1.setChecked(false);
			chB_2.setChecked(false);
			chB_3.setChecked(false);
			chB_4.setChecked(false);
			chB_5.setChecked(false);
			chB_6.setChecked(false);
			chB_7.setChecked(false);
			chB_8.setChecked(false);
			chB_9.setChecked(false);
			chB_28.setChecked(false);
			chB_66.setChecked(false);
			chB_92.setChecked(false);
			chB_112.setChecked(false);
			// The group indicator follows the new state: check0 after clearing, check after
			// setting.
			imgbt_LM2.setBackgroundResource(R.drawable.check0);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			// Both branches collapse every section, including the one just edited, and reset all
			// arrows to flecha1. The open arrow therefore never points at a closed layout.
			layListados.setVisibility(View.GONE);
			layReportes.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
		} else {
			chB_1.setChecked(true);
			chB_2.setChecked(true);
			chB_3.setChecked(true);
			chB_4.setChecked(true);
			chB_5.setChecked(true);
			chB_6.setChecked(true);
			chB_7.setChecked(true);
			chB_8.setChecked(true);
			chB_9.setChecked(true);
			chB_28.setChecked(true);
			chB_66.setChecked(true);
			chB_92.setChecked(true);
			chB_112.setChecked(true);
			imgbt_LM2.setBackgroundResource(R.drawable.check);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			layReportes.setVisibility(View.GONE);
			layListados.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
		}
	}

	/**
	 * facturacion y checkbox
	 */
			
	public void facturacion(View ver) {
		if (layFact.getVisibility() == View.GONE) {
			layFact.setVisibility(View.VISIBLE);
			layListados.setVisibility(View.GONE);
			layReportes.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha2);
		} else {
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			layFact.setVisibility(View.GONE);
		}
	}

	/**
	 * All-or-nothing toggle for the 24 facturacion boxes, including cheB_30_1 and cheB_111. A
	 * single unchecked box makes the next tap check all of them.
	 */
	public void Permisos_facturacion(View ver) {
		if (chB_10.isChecked() == true && chB_11.isChecked() == true
				&& chB_12.isChecked() == true && chB_13.isChecked() == true
				&& chB_20.isChecked() == true && chB_21.isChecked() == true
				&& chB_22.isChecked() == true && chB_23.isChecked() == true
				&& chB_24.isChecked() == true && chB_25.isChecked() == true
				&& chB_26.isChecked() == true && chB_27.isChecked() == true
				&& chB_29.isChecked() == true && chB_30.isChecked() == true
				&& cheB_30_1.isChecked() == true && chB_31.isChecked() == true
				&& chB_48.isChecked() == true && chB_49.isChecked() == true
				&& chB_54.isChecked() == true && chB_55.isChecked() == true
				&& chB_56.isChecked() == true && chB_57.isChecked() == true
				&& chB_95.isChecked() == true && cheB_111.isChecked() == true) {
			chB_10.setChecked(false);
			chB_11.setChecked(false);
			chB_12.setChecked(false);
			chB_13.setChecked(false);
			chB_20.setChecked(false);
			chB_21.setChecked(false);
			chB_22.setChecked(false);
			chB_23.setChecked(false);
			chB_24.setChecked(false);
			chB_25.setChecked(false);
			chB_26.setChecked(false);
			chB_27.setChecked(false);
			chB_29.setChecked(false);
			chB_30.setChecked(false);
			cheB_30_1.setChecked(false);
			chB_31.setChecked(false);
			chB_48.setChecked(false);
			chB_49.setChecked(false);
			chB_54.setChecked(false);
			chB_55.setChecked(false);
			chB_56.setChecked(false);
			chB_57.setChecked(false);
			chB_95.setChecked(false);
			cheB_111.setChecked(false);
			imgbt_Fac2.setBackgroundResource(R.drawable.check0);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			layListados.setVisibility(View.GONE);
			layReportes.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
		} else {
			chB_10.setChecked(true);
			chB_11.setChecked(true);
			chB_12.setChecked(true);
			chB_13.setChecked(true);
			chB_20.setChecked(true);
			chB_21.setChecked(true);
			chB_22.setChecked(true);
			chB_23.setChecked(true);
			chB_24.setChecked(true);
			chB_25.setChecked(true);
			chB_26.setChecked(true);
			chB_27.setChecked(true);
			chB_29.setChecked(true);
			chB_30.setChecked(true);
			cheB_30_1.setChecked(true);
			chB_31.setChecked(true);
			chB_48.setChecked(true);
			chB_49.setChecked(true);
			chB_54.setChecked(true);
			chB_55.setChecked(true);
			chB_56.setChecked(true);
			chB_57.setChecked(true);
			chB_95.setChecked(true);
			cheB_111.setChecked(true);
			imgbt_Fac2.setBackgroundResource(R.drawable.check);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			layReportes.setVisibility(View.GONE);
			layListados.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
		}
	}

	/**
	 * compras y checkBox
	 */	
			
	public void compras(View ver) {
		if (layCompras.getVisibility() == View.GONE) {
			layCompras.setVisibility(View.VISIBLE);
			layFact.setVisibility(View.GONE);
			layListados.setVisibility(View.GONE);
			layReportes.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha2);
		} else {
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			layCompras.setVisibility(View.GONE);
		}
	}

	/**
	 * All-or-nothing toggle for the 20 compras boxes, chB_32 to chB_43, chB_62 to chB_65 and
	 * chB_107 to chB_110.
	 */
	public void Permisos_compras(View ver) {
		if (chB_32.isChecked() == true && chB_33.isChecked() == true
				&& chB_34.isChecked() == true && chB_35.isChecked() == true
				&& chB_36.isChecked() == true && chB_37.isChecked() == true
				&& chB_38.isChecked() == true && chB_39.isChecked() == true
				&& chB_40.isChecked() == true && chB_41.isChecked() == true
				&& chB_42.isChecked() == true && chB_43.isChecked() == true
				&& chB_62.isChecked() == true && chB_63.isChecked() == true
				&& chB_64.isChecked() == true
				&& chB_65.isChecked() == true
				&& chB_107.isChecked() == true
				&& chB_108.isChecked() == true
				&& chB_109.isChecked() == true
				&& chB_110.isChecked() == true) {
			chB_32.setChecked(false);
			chB_33.setChecked(false);
			chB_34.setChecked(false);
			chB_35.setChecked(false);
			chB_36.setChecked(false);
			chB_37.setChecked(false);
			chB_38.setChecked(false);
			chB_39.setChecked(false);
			chB_40.setChecked(false);
			chB_41.setChecked(false);
			chB_42.setChecked(false);
			chB_43.setChecked(false);
			chB_62.setChecked(false);
			chB_63.setChecked(false);
			chB_64.setChecked(false);
			chB_65.setChecked(false);
			chB_107.setChecked(false);
			chB_108.setChecked(false);
			chB_109.setChecked(false);
			chB_110.setChecked(false);
			imgbt_Com2.setBackgroundResource(R.drawable.check0);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			layListados.setVisibility(View.GONE);
			layReportes.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
		} else {
			chB_32.setChecked(true);
			chB_33.setChecked(true);
			chB_34.setChecked(true);
			chB_35.setChecked(true);
			chB_36.setChecked(true);
			chB_37.setChecked(true);
			chB_38.setChecked(true);
			chB_39.setChecked(true);
			chB_40.setChecked(true);
			chB_41.setChecked(true);
			chB_42.setChecked(true);
			chB_43.setChecked(true);
			chB_62.setChecked(true);
			chB_63.setChecked(true);
			chB_64.setChecked(true);
			chB_65.setChecked(true);
			chB_107.setChecked(true);
			chB_108.setChecked(true);
			chB_109.setChecked(true);
			chB_110.setChecked(true);
			imgbt_Com2.setBackgroundResource(R.drawable.check);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			layReportes.setVisibility(View.GONE);
			layListados.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);
		}
	}

	/**
	 * movimientos y Checkbox
	 */	
			
	public void movimientos(View ver) {
		if (layMovimientos.getVisibility() == View.GONE) {
			layMovimientos.setVisibility(View.VISIBLE);
			layFact.setVisibility(View.GONE);
			layListados.setVisibility(View.GONE);
			layReportes.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha2);
		} else {
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			layMovimientos.setVisibility(View.GONE);
		}
	}

	/**
	 * All-or-nothing toggle for the 23 movimientos boxes. The condition lists chB_47 near the end,
	 * but the branches clear and set it after chB_19. Both cover the same set.
	 */
	public void Permisos_MC(View ver) {
		if (chB_14.isChecked() == true && chB_15.isChecked() == true
				&& chB_16.isChecked() == true && chB_17.isChecked() == true
				&& chB_18.isChecked() == true && chB_19.isChecked() == true
				&& chB_50.isChecked() == true && chB_51.isChecked() == true
				&& chB_52.isChecked() == true && chB_53.isChecked() == true
				&& chB_58.isChecked() == true && chB_59.isChecked() == true
				&& chB_60.isChecked() == true && chB_61.isChecked() == true
				&& chB_47.isChecked() == true && chB_96.isChecked() == true
				&& chB_97.isChecked() == true && chB_98.isChecked() == true
				&& chB_99.isChecked() == true && chB_100.isChecked() == true
				&& chB_101.isChecked() == true && chB_102.isChecked() == true
				&& chB_103.isChecked() == true) {
			// The clearing list must match the condition exactly. A box left out here would stay
			// checked, and the next tap would find the group incomplete and set everything again.
			chB_14.setChecked(false);
			chB_15.setChecked(false);
			chB_16.setChecked(false);
			chB_17.setChecked(false);
			chB_18.setChecked(false);
			chB_19.setChecked(false);
			chB_47.setChecked(false);
			chB_50.setChecked(false);
			chB_51.setChecked(false);
			chB_52.setChecked(false);
			chB_53.setChecked(false);
			chB_58.setChecked(false);
			chB_59.setChecked(false);
			chB_60.setChecked(false);
			chB_61.setChecked(false);
			chB_96.setChecked(false);
			chB_97.setChecked(false);
			chB_98.setChecked(false);
			chB_99.setChecked(false);
			chB_100.setChecked(false);
			chB_101.setChecked(false);
			chB_102.setChecked(false);
			chB_103.setChecked(false);
			imgbt_MC2.setBackgroundResource(R.drawable.check0);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			layListados.setVisibility(View.GONE);
			layReportes.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);

		} else {
			chB_14.setChecked(true);
			chB_15.setChecked(true);
			chB_16.setChecked(true);
			chB_17.setChecked(true);
			chB_18.setChecked(true);
			chB_19.setChecked(true);
			chB_47.setChecked(true);
			chB_50.setChecked(true);
			chB_51.setChecked(true);
			chB_52.setChecked(true);
			chB_53.setChecked(true);
			chB_58.setChecked(true);
			chB_59.setChecked(true);
			chB_60.setChecked(true);
			chB_61.setChecked(true);
			chB_96.setChecked(true);
			chB_97.setChecked(true);
			chB_98.setChecked(true);
			chB_99.setChecked(true);
			chB_100.setChecked(true);
			chB_101.setChecked(true);
			chB_102.setChecked(true);
			chB_103.setChecked(true);
			imgbt_MC2.setBackgroundResource(R.drawable.check);
			imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			layReportes.setVisibility(View.GONE);
			layListados.setVisibility(View.GONE);
			layCompras.setVisibility(View.GONE);
			layFact.setVisibility(View.GONE);
			layMovimientos.setVisibility(View.GONE);

		}
	}

}

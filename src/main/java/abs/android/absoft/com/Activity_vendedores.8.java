package abs.android.absoft.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Form screen for vendedores. It keeps the session values received from the previous screen and
 * hands them on when it opens the list.
 */
public class Activity_vendedores extends Activity

{


    String actualCompany, actualTipoUser, emailreg, permisos; // Para Heredar
    /**
     * Starts as "N" and is forwarded to the list screen from buscar.
     */
    String guide="N";

    ImageButton imgbt_MC1,imgbt_MC2,imgbt_Com1,imgbt_Com2, imgbt_Fac2, imgbt_Fac1, imgbt_LM1, imgbt_LM2, imgbt_Rep1, imgbt_Rep2;
    LinearLayout layFact, layListados, layReportes, layCompras, layMovimientos;

    Spinner spinner1;
    TextView textview_8;
    Button btn_savecontact;
    EditText  txt_1,txt_2,txt_3;

    CheckBox chB_1,chB_2,chB_3,chB_4,chB_5,chB_6,chB_7,chB_8,chB_9,chB_10,chB_11, chB_12,chB_13,chB_14,chB_15, chB_16,chB_17,chB_18, chB_19, chB_20, chB_21, chB_22, chB_23, chB_24, chB_25, chB_26, chB_27, chB_28, chB_29;
    CheckBox chB_30, cheB_30_1, chB_31, chB_32, chB_33, chB_34, chB_35,chB_36, chB_37, chB_38, chB_39, chB_40;
    CheckBox chB_41, chB_42, chB_43, chB_44, chB_45, chB_46, chB_47, chB_48, chB_49, chB_50;
    CheckBox chB_51, chB_52, chB_53, chB_54, chB_55, chB_56, chB_57, chB_58, chB_59, chB_60;
    CheckBox chB_61, chB_62, chB_63, chB_64, chB_65, chB_66, chB_67, chB_69, chB_70;
    CheckBox chB_71, chB_72, chB_73, chB_74, chB_75, chB_76, chB_77, chB_78, chB_79, chB_80;
    CheckBox chB_81, chB_82, chB_83, chB_84, chB_85, chB_86, chB_87, chB_88, chB_89, chB_90;
    CheckBox chB_91, chB_92, chB_93, chB_94, chB_95, chB_96, chB_97, chB_98, chB_99, chB_100;
    CheckBox chB_101, chB_102, chB_103, chB_104, chB_105, chB_106, chB_107, chB_108, chB_109, chB_110, cheB_111, chB_112;

    /**
     * Click-handler wrapper around limpiar; the View argument is ignored.
     */
    public void limpiarr(View view)
    {
        limpiar();
    }


    /**
     * Public with a single View parameter so it can serve as a click handler; the view itself is
     * not used.
     */
    public void buscar(View view)
    {
        // Each extra is looked up by its exact key string, so renaming a key here means the
        // receiving activity no longer finds that value.
        Intent listt = new Intent(this, Activity_list5.class);

        // Creamos el Bundle
        Bundle bundle = new Bundle();
        //Añadimos información al bundle
        bundle.putString("actualCompany",actualCompany );
        bundle.putString("actualTipoUser",  actualTipoUser);
        // The fixed value vendedores tags which kind of list is being asked for.
        bundle.putString("titrepor",  "vendedores");
        // Reads txt_3 directly, so obtenerComponentes must already have run, or this line throws a
        // NullPointerException.
        bundle.putString("textIni",  txt_3.getText().toString());
        bundle.putString("emailreg",  emailreg);
        bundle.putString("permisos", permisos);
        // The check is on null, not on the value, so "N" and "S" both add guia=S and fromform=guia
        // to the bundle.
        if (guide!=null)
        {
            bundle.putString("guia",  "S");
            bundle.putString("fromform",  "guia");
        }

        //Añadimos el bundle al intent
        listt.putExtras(bundle);

        startActivity(listt);
        // Closing this screen right after starting the list takes it off the back stack, so going
        // back from the list does not return here, and whatever was typed in txt_3 survives only
        // through the textIni extra.
        finish();

    }

    /**
     * Binds every field to its view, so it must run after the content view holding these ids is
     * set. findViewById returns null for an id missing from the current layout, and each cast
     * throws ClassCastException if the view found there has a different type.
     */
    private void obtenerComponentes()
    {
        layFact= (LinearLayout)findViewById(R.id.layFact);
        layListados= (LinearLayout)findViewById(R.id.layListados);
        layReportes= (LinearLayout)findViewById(R.id.layReportes);
        layCompras= (LinearLayout)findViewById(R.id.layCompras);
        layMovimientos= (LinearLayout)findViewById(R.id.layMovimientos);

        imgbt_MC1 = (ImageButton) findViewById (R.id.imgbt_MC1);
        imgbt_MC2 = (ImageButton) findViewById (R.id.imgbt_MC2);
        imgbt_Com1 =(ImageButton) findViewById (R.id.imgbt_Com1);
        imgbt_Com2 = (ImageButton) findViewById (R.id.imgbt_Com2);
        imgbt_Fac2 = (ImageButton) findViewById (R.id.imgbt_Fac2);
        imgbt_Fac1 = (ImageButton) findViewById (R.id.imgbt_Fac1);
        imgbt_LM1 = (ImageButton) findViewById (R.id.imgbt_LM1);
        imgbt_LM2 = (ImageButton) findViewById (R.id.imgbt_LM2);
        imgbt_Rep1 = (ImageButton) findViewById (R.id.imgbt_Rep1);
        imgbt_Rep2 = (ImageButton) findViewById (R.id.imgbt_Rep2);

        spinner1=(Spinner)findViewById(R.id.spinner1);
        // The field name and the id differ here, so the save button is the view with id bt_1.
        btn_savecontact =(Button)findViewById(R.id.bt_1);

        txt_1 = (EditText)findViewById(R.id.tb_1);
        txt_2 = (EditText)findViewById(R.id.tb_2);
        txt_3  = (EditText)findViewById(R.id.tb_3);

        textview_8 = (TextView)findViewById(R.id.tview_8);


        // Each chB_n field binds to the id cheB_n, with the same number and a different prefix.
        chB_1= (CheckBox)findViewById(R.id.cheB_1);
        chB_2= (CheckBox)findViewById(R.id.cheB_2);
        chB_3= (CheckBox)findViewById(R.id.cheB_3);
        chB_4= (CheckBox)findViewById(R.id.cheB_4);
        chB_5= (CheckBox)findViewById(R.id.cheB_5);
        chB_6= (CheckBox)findViewById(R.id.cheB_6);
        chB_7= (CheckBox)findViewById(R.id.cheB_7);
        chB_8= (CheckBox)findViewById(R.id.cheB_8);
        chB_9= (CheckBox)findViewById(R.id.cheB_9);
        chB_10= (CheckBox)findViewById(R.id.cheB_10);
        chB_11= (CheckBox)findViewById(R.id.cheB_11);
        chB_12= (CheckBox)findViewById(R.id.cheB_12);
        chB_13= (CheckBox)findViewById(R.id.cheB_13);
        chB_14= (CheckBox)findViewById(R.id.cheB_14);
        chB_15= (CheckBox)findViewById(R.id.cheB_15);
        chB_16= (CheckBox)findViewById(R.id.cheB_16);
        chB_17=(CheckBox)findViewById(R.id.cheB_17);
        chB_18=(CheckBox)findViewById(R.id.cheB_18);
        chB_19= (CheckBox)findViewById(R.id.cheB_19);
        chB_20= (CheckBox)findViewById(R.id.cheB_20);
        chB_21= (CheckBox)findViewById(R.id.cheB_21);
        chB_22= (CheckBox)findViewById(R.id.cheB_22);
        chB_23= (CheckBox)findViewById(R.id.cheB_23);
        chB_24= (CheckBox)findViewById(R.id.cheB_24);
        chB_25= (CheckBox)findViewById(R.id.cheB_25);
        chB_26= (CheckBox)findViewById(R.id.cheB_26);
        chB_27= (CheckBox)findViewById(R.id.cheB_27);
        chB_28= (CheckBox)findViewById(R.id.cheB_28);
        chB_29= (CheckBox)findViewById(R.id.cheB_29);
        chB_30= (CheckBox)findViewById(R.id.cheB_30);
        // This field and cheB_111 keep the id name as their field name, unlike the chB_ fields
        // around them.
        cheB_30_1 =(CheckBox)findViewById(R.id.cheB_30_1);
        chB_31= (CheckBox)findViewById(R.id.cheB_31);
        chB_32= (CheckBox)findViewById(R.id.cheB_32);
        chB_33= (CheckBox)findViewById(R.id.cheB_33);
        chB_34= (CheckBox)findViewById(R.id.cheB_34);
        chB_35= (CheckBox)findViewById(R.id.cheB_35);
        chB_36= (CheckBox)findViewById(R.id.cheB_36);
        chB_37= (CheckBox)findViewById(R.id.cheB_37);
        chB_38= (CheckBox)findViewById(R.id.cheB_38);
        chB_39= (CheckBox)findViewById(R.id.cheB_39);
        chB_40= (CheckBox)findViewById(R.id.cheB_40);
        chB_41= (CheckBox)findViewById(R.id.cheB_41);
        chB_42= (CheckBox)findViewById(R.id.cheB_42);
        chB_43= (CheckBox)findViewById(R.id.cheB_43);
        chB_44= (CheckBox)findViewById(R.id.cheB_44);
        chB_45= (CheckBox)findViewById(R.id.cheB_45);
        chB_46= (CheckBox)findViewById(R.id.cheB_46);
        chB_47= (CheckBox)findViewById(R.id.cheB_47);
        chB_48= (CheckBox)findViewById(R.id.cheB_48);
        chB_49= (CheckBox)findViewById(R.id.cheB_49);
        chB_50= (CheckBox)findViewById(R.id.cheB_50);
        chB_51= (CheckBox)findViewById(R.id.cheB_51);
        chB_52= (CheckBox)findViewById(R.id.cheB_52);
        chB_53= (CheckBox)findViewById(R.id.cheB_53);
        chB_54= (CheckBox)findViewById(R.id.cheB_54);
        chB_55= (CheckBox)findViewById(R.id.cheB_55);
        chB_56= (CheckBox)findViewById(R.id.cheB_56);
        chB_57= (CheckBox)findViewById(R.id.cheB_57);
        chB_58= (CheckBox)findViewById(R.id.cheB_58);
        chB_59= (CheckBox)findViewById(R.id.cheB_59);
        chB_60= (CheckBox)findViewById(R.id.cheB_60);

        chB_61= (CheckBox)findViewById(R.id.cheB_61);
        chB_62= (CheckBox)findViewById(R.id.cheB_62);
        chB_63= (CheckBox)findViewById(R.id.cheB_63);
        chB_64= (CheckBox)findViewById(R.id.cheB_64);
        chB_65= (CheckBox)findViewById(R.id.cheB_65);
        chB_66= (CheckBox)findViewById(R.id.cheB_66);
        chB_67= (CheckBox)findViewById(R.id.cheB_67);
        chB_69= (CheckBox)findViewById(R.id.cheB_69);
        chB_70= (CheckBox)findViewById(R.id.cheB_70);

        chB_71= (CheckBox)findViewById(R.id.cheB_71);
        chB_72= (CheckBox)findViewById(R.id.cheB_72);
        chB_73= (CheckBox)findViewById(R.id.cheB_73);
        chB_74= (CheckBox)findViewById(R.id.cheB_74);
        chB_75= (CheckBox)findViewById(R.id.cheB_75);
        chB_76= (CheckBox)findViewById(R.id.cheB_76);
        chB_77= (CheckBox)findViewById(R.id.cheB_77);
        chB_78= (CheckBox)findViewById(R.id.cheB_78);
        chB_79= (CheckBox)findViewById(R.id.cheB_79);
        chB_80= (CheckBox)findViewById(R.id.cheB_80);

        chB_81= (CheckBox)findViewById(R.id.cheB_81);
        chB_82= (CheckBox)findViewById(R.id.cheB_82);
        chB_83= (CheckBox)findViewById(R.id.cheB_83);
        chB_84= (CheckBox)findViewById(R.id.cheB_84);
        chB_85= (CheckBox)findViewById(R.id.cheB_85);
        chB_86= (CheckBox)findViewById(R.id.cheB_86);
        chB_87= (CheckBox)findViewById(R.id.cheB_87);
        chB_88= (CheckBox)findViewById(R.id.cheB_88);
        chB_89= (CheckBox)findViewById(R.id.cheB_89);
        chB_90= (CheckBox)findViewById(R.id.cheB_90);

        chB_91= (CheckBox)findViewById(R.id.cheB_91);
        chB_92= (CheckBox)findViewById(R.id.cheB_92);
        chB_93= (CheckBox)findViewById(R.id.cheB_93);
        chB_94= (CheckBox)findViewById(R.id.cheB_94);
        chB_95= (CheckBox)findViewById(R.id.cheB_95);
        chB_96= (CheckBox)findViewById(R.id.cheB_96);
        chB_97= (CheckBox)findViewById(R.id.cheB_97);
        chB_98= (CheckBox)findViewById(R.id.cheB_98);
        chB_99= (CheckBox)findViewById(R.id.cheB_99);
        chB_100= (CheckBox)findViewById(R.id.cheB_100);

        chB_101= (CheckBox)findViewById(R.id.cheB_101);
        chB_102= (CheckBox)findViewById(R.id.cheB_102);
        chB_103= (CheckBox)findViewById(R.id.cheB_103);
        chB_104= (CheckBox)findViewById(R.id.cheB_104);
        chB_105= (CheckBox)findViewById(R.id.cheB_105);
        chB_106= (CheckBox)findViewById(R.id.cheB_106);
        chB_107= (CheckBox)findViewById(R.id.cheB_107);
        chB_108= (CheckBox)findViewById(R.id.cheB_108);
        chB_109= (CheckBox)findViewById(R.id.cheB_109);
        chB_110= (CheckBox)findViewById(R.id.cheB_110);

        cheB_111 = (CheckBox)findViewById(R.id.cheB_111);
        chB_112 =(CheckBox)findViewById(R.id.cheB_112);
    }
}

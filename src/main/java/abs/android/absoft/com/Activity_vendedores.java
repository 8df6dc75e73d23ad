package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for entering a seller's user data and ticking its permissions. The permissions are
 * grouped into five collapsible sections, each with an arrow button and a select-all button.
 */
public class Activity_vendedores extends Activity {
	private static final int MNU_OPC4 = 4;
	private MiTareaAsincronaDialog tarea2;
	private static final int MNU_OPC1 = 1;
	private static final int MNU_OPC2 = 2;	
	EditText txt_1,txt_2,txt_3,txt_4;
	CheckBox chB_1,chB_2,chB_3,chB_4,chB_5,chB_6,chB_7,chB_8;
	CheckBox chB_9,chB_10,chB_11,chB_12,chB_13,chB_14,chB_15,chB_16;
    CheckBox chB_17,chB_18,chB_19,chB_20,chB_21,chB_22,chB_23,chB_24;
    CheckBox chB_25,chB_26,chB_27,chB_28,chB_29,chB_30,chB_31,chB_32;
	CheckBox chB_33,chB_34,chB_35,chB_36,chB_37,chB_38,chB_39,chB_40;
	CheckBox chB_41,chB_42,chB_43,chB_44,chB_45,chB_46,chB_47,chB_48;
	CheckBox chB_49,chB_50,chB_51,chB_52,chB_53,chB_54,chB_55,chB_56;
    CheckBox chB_57,chB_58,chB_59,chB_60,chB_61,chB_62,chB_63,chB_64;
    CheckBox chB_65,chB_66,chB_67,chB_69,chB_70,chB_71,chB_72,chB_73;
	CheckBox chB_74,chB_75,chB_76,chB_77,chB_78,chB_79,chB_80,chB_81;
	CheckBox chB_82,chB_83,chB_84,chB_85,chB_86,chB_87,chB_88,chB_89;
	CheckBox chB_90,chB_91,chB_92,chB_93,chB_94,chB_95,chB_96,chB_97;
	CheckBox chB_98,chB_99,chB_100,chB_101,chB_102,chB_103,chB_104;
	CheckBox chB_105,chB_106,chB_107,chB_108,chB_109,chB_110,cheB_111,chB_112;
	CheckBox cheB_30_1;
	String guide="N",actualizado;
	Button btn_savecontact;
	ImageButton imgbt_Com1,imgbt_LM1,imgbt_Rep1,imgbt_Fac1,imgbt_MC1;
	String textoselected1=null,textoselected2,textoselected3,textoselected4,textoselected5,
			fromform,guia,SWB,emailreg,passwordreg;
	
	ImageButton imgbt_Com2,imgbt_LM2,imgbt_Rep2,imgbt_Fac2,imgbt_MC2;
	String permisos;
	LinearLayout layListados,layReportes,layCompras,layFact,layMovimientos;
	String actualCompany,actualCompName,actualTipoUser;
	String type="";String tc="";String spin="";String servhtt="http://";
	TextView textview_8;
	Context context;
	Spinner spinner1;
	String codeClient,all_comment;
	String T_E;
	SqllocalConjunto invwizard;
	String pagweb,titulo1,msg1,msg2,msg5,msg6,msg9,msg17,msg18,msg26,msg27,msg28,msg29,msg43,
			msg46,msg49,optio3,optio4,optio33,optio5,optio6,opti74,dialSel,VideoNo,
			tipo_usuarioV,tipo_usuarioA,lay134,msgb71,option126,lay167,
			lay36,save,lay243,msgb256,lay120,msgb140;
	String METHOD_NAME,SOAP_ACTION,camp1,itemSel,msgboxfinal,query,query_No,res,respQuery,servidor;
	String CadenaBancos="";String CadenaCons="";
	int contador23=0;int checkedCount=0;
	SQLiteDatabase database;
	private ProgressDialog pDialog;
	ArrayList<String> ListBC=new ArrayList<>();
	ArrayList<String> ListBC2=new ArrayList<>();
	ArrayList<String> ListBC3=new ArrayList<>();
	ArrayList<String> list_banc=new ArrayList<>();
	ArrayList<String> list_cons=new ArrayList<>();
	List<Class1> empresasList=new ArrayList<>();
	List<Class1> empresasList2=new ArrayList<>();
	
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.usuario2);
		Resources res = getResources();
		// Each resource text is passed through String.format with no arguments. A lone % in a
		// translation would throw here, and %% would come out as a single %.
		pagweb = String.format(res.getString(R.string.descweb));
		titulo1=String.format(res.getString(R.string.sellers));
		msg1 = String.format(res.getString(R.string.msgb1));
        msg2 = String.format(res.getString(R.string.msgb2));
        msg5 = String.format(res.getString(R.string.msgb5));
        msg6 = String.format(res.getString(R.string.msgb59)); 
        msg9 = String.format(res.getString(R.string.msgb9));
        msg17 = String.format(res.getString(R.string.save));
        msg18 = String.format(res.getString(R.string.msgb18));
        msg26 = String.format(res.getString(R.string.msgb26));
        msg27 = String.format(res.getString(R.string.msgb27));
        msg28 = String.format(res.getString(R.string.msgb61));
        msg29 = String.format(res.getString(R.string.msgb62));
        msg43 = String.format(res.getString(R.string.msgb43));
        msg46 = String.format(res.getString(R.string.msgb46));
        msg49 = String.format(res.getString(R.string.lay49));
        optio3=String.format(res.getString(R.string.butrep17));
		optio4=String.format(res.getString(R.string.option3));
		optio5=String.format(res.getString(R.string.butrep13));
		optio6=String.format(res.getString(R.string.option6));
		optio33=String.format(res.getString(R.string.option33));
		opti74=String.format(res.getString(R.string.option74));
		dialSel=String.format(res.getString(R.string.dialog1));
		VideoNo=String.format(res.getString(R.string.videovendedores));
		tipo_usuarioV=String.format(res.getString(R.string.option124));
		tipo_usuarioA=String.format(res.getString(R.string.option125));
		lay134=String.format(res.getString(R.string.lay134));
		msgb71=String.format(res.getString(R.string.msgb71));
		option126=String.format(res.getString(R.string.option126));
		lay167=String.format(res.getString(R.string.lay167));
		lay36=String.format(res.getString(R.string.lay36));
		save=String.format(res.getString(R.string.save));
		lay243=String.format(res.getString(R.string.lay243));
		msgb256=String.format(res.getString(R.string.msgb256));
		lay120=String.format(res.getString(R.string.lay120));
		msgb140=String.format(res.getString(R.string.msgb140));
		actualizado=String.format(res.getString(R.string.actualizado));
		
		//////////Ajusta la ventana al teclado//////////////////
		getWindow().setSoftInputMode(32);////

		
		//////////////////////ACTION BAR////////////////////
		 
		 
		    final ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
		    
		    // The home icon opens pagweb in a browser. The stored resource text must be a valid
		    // URL, and startActivity throws if no app can handle it.
		    bar.setHomeAction(new ActionBar.Action() {
		      @Override
		      public void performAction(View view) {
		    	  Uri uriUrl = Uri.parse(pagweb);
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(launchBrowser);
		      }

		      @Override
		      public int getDrawable() {
		        return R.drawable.ic_launcher2 ;
		      }
		    });
		    // The settings icon opens the options menu dialog.
		    bar.addAction(new ActionBar.Action() {
		      @Override
		      public void performAction(View view) {
		    	  crearDialogMenu();
		      }

		      @Override
		      public int getDrawable() {
		        return R.drawable.click_settings2;
		      }
		    });
		    bar.setTitle("POS Mobile   "+ titulo1);
        
	}
	
	/**
	 * This runs each time the screen becomes visible again. Sections collapse, arrows and
	 * select-all icons reset, the spinner adapter is rebuilt and listeners are set again.
	 */
	@Override
	protected void onStart() { 
		super.onStart();		
		// The writable database is opened and closed straight away. No handle stays open, so later
		// code must open its own.
		invwizard=new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
		database = invwizard.getWritableDatabase();
		 if(database != null){
		       database.close();
		 }
		
		 // Views must be bound here before the lines below use them, or they fail with null
		 // references.
		 obtenerComponentes();
		 
		 imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
		 imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
		 imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
		 imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
		 imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
		 
		 
		 imgbt_Com2.setBackgroundResource(R.drawable.check0);
		 imgbt_LM2.setBackgroundResource(R.drawable.check0);
		 imgbt_Rep2.setBackgroundResource(R.drawable.check0);
		 imgbt_Fac2.setBackgroundResource(R.drawable.check0);
		 imgbt_MC2.setBackgroundResource(R.drawable.check0);
		 

		 layListados.setVisibility(View.GONE);
		 layReportes.setVisibility(View.GONE);
		 layCompras.setVisibility(View.GONE);
		 layFact.setVisibility(View.GONE);
		 layMovimientos.setVisibility(View.GONE);	
		
		ArrayAdapter<CharSequence> adapter =ArrayAdapter.createFromResource(this, R.array.tipo_usuario, android.R.layout.simple_spinner_item);
        
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        
		
		setButtonsListeners();
		traerdatos();
		verificar_server();
		
		// T_E is compared after traerdatos and verificar_server have run. Comparing from the
		// literal side means a null T_E does not throw and leaves both boxes visible. Only codes
		// 02 to 07 hide them.
		if("02".equalsIgnoreCase(T_E) || "03".equalsIgnoreCase(T_E) || "04".equalsIgnoreCase(T_E) || "05".equalsIgnoreCase(T_E) ||  "06".equalsIgnoreCase(T_E) ||  "07".equalsIgnoreCase(T_E))
		{
			chB_30.setVisibility(View.GONE);
			cheB_30_1.setVisibility(View.GONE);
		}
		
	}
	
	
	////////////////////Consulta de Servidor/////////////////////
	public void verificar_server(){
		String serverData=Metodos.verificarServer(getApplicationContext());
		// The server record is split on ¬, and whitespace around each separator is dropped. It
		// must have at least 7 fields, or get(5) and get(6) throw.
		List<String> items = Arrays.asList(serverData.split("\\s*¬\\s*"));
		servidor= (String) items.get(5);
		servhtt= (String) items.get(6);
		all_comment=(String) items.get(4);
		// all_comment must be at least 51 characters long. SWB is characters 48 to 50, so it
		// equals the last 3 of the 16-character guia taken from 35 to 50.
		SWB=all_comment.substring(48,51);
		guia=all_comment.substring(35,51);
		
	}
	////////////////////Override de parada/////////////////////
	@Override
	public void onStop()
    {
        super.onStop();
    }


	 /////////////////Metodo para el boton de guardar////////////////////
	 private void setButtonsListeners(){
		 
		 btn_savecontact.setOnClickListener(new View.OnClickListener() {
				 
				 @Override
				 public void onClick(View v) {
					 String i = txt_2.getText().toString();
					 // This is true when the text has no uppercase letters, because lowercasing
					 // changes nothing. The next line is likewise true when there are no lowercase
					 // letters.
					 boolean anyLowerCase = i.equals( i.toLowerCase() );
					 boolean anyUpperCase = i.equals( i.toUpperCase() );
					 
					 // The checks run in order, so only the first failing field gets its message.
					 if("".equalsIgnoreCase(txt_1.getText().toString())){
							Toast.makeText(getApplicationContext(), msg1,
						              Toast.LENGTH_LONG).show();	
							
						}else if(i.length()<8 || anyLowerCase || anyUpperCase || !i.matches(".*\\d+.*")){
							Toast.makeText(getApplicationContext(), option126,
						              Toast.LENGTH_LONG).show();	
						}else if("".equalsIgnoreCase(txt_3.getText().toString())){
							Toast.makeText(getApplicationContext(), msg5,
						              Toast.LENGTH_LONG).show();	
						}else{
				 	 // The selection dialog opens only after all three field checks pass.
				 	 crearDialogSelect1();
						}
			 }
		 });
		 
		 
	 }
	 
	 /**
	  * Accordion behaviour: opening reports closes every other section and resets their arrows.
	  * Closing reports touches nothing else.
	  */
	 public void reportes(View view) {
		 
		 if (layReportes.getVisibility() == View.GONE) {
		     imgbt_Rep1.setBackgroundResource(R.drawable.flecha2);
			 layReportes.setVisibility(View.VISIBLE);
			 layListados.setVisibility(View.GONE);
			 layFact.setVisibility(View.GONE);
			 layCompras.setVisibility(View.GONE);
			 layMovimientos.setVisibility(View.GONE);
			 			 
			 
			 imgbt_MC1.setBackgroundResource(R.drawable.flecha1);
			 imgbt_Com1.setBackgroundResource(R.drawable.flecha1);
			 imgbt_Fac1.setBackgroundResource(R.drawable.flecha1);
			 imgbt_LM1.setBackgroundResource(R.drawable.flecha1);
			 
			 
		 }else{
			 imgbt_Rep1.setBackgroundResource(R.drawable.flecha1);
			 layReportes.setVisibility(View.GONE);
		 }
		 
	 }
	 /**
	  * Select-all toggle for the 32 report permissions (44–46, 67, 69–91, 93, 94, 104–106). Only
	  * when every one is already ticked are they all cleared and the icon set to check0. If even
	  * one is unticked, all are ticked and the icon becomes check. Either way every section
	  * collapses.
	  */
	 public void Permisos_reportes(View view) {
		 if(chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked() && 
				 chB_67.isChecked() && chB_69.isChecked() && 
				 chB_70.isChecked() && chB_71.isChecked() && chB_72.isChecked() && 
				 chB_73.isChecked() && chB_74.isChecked() && 
				 chB_75.isChecked() && chB_76.isChecked() && chB_77.isChecked() && 
				 chB_78.isChecked() && chB_79.isChecked() && 
				 chB_80.isChecked() && chB_81.isChecked() && chB_82.isChecked() && 
				 chB_83.isChecked() && chB_84.isChecked() && 
				 chB_85.isChecked() && chB_86.isChecked() && chB_87.isChecked() && 
				 chB_88.isChecked() && chB_89.isChecked() && 
				 chB_90.isChecked() && chB_91.isChecked()  && 
				 chB_93.isChecked() && chB_94.isChecked() && 
				 chB_104.isChecked() && chB_105.isChecked() && chB_106.isChecked()
				){
			// Boxes 92 and 95–103 are not part of this group and keep their state.
			chB_44.setChecked(false);chB_45.setChecked(false);chB_46.setChecked(false);
			chB_67.setChecked(false);chB_69.setChecked(false);chB_70.setChecked(false);
			chB_71.setChecked(false);chB_72.setChecked(false);chB_73.setChecked(false);
			chB_74.setChecked(false);chB_75.setChecked(false);chB_76.setChecked(false);
			chB_77.setChecked(false);chB_78.setChecked(false);chB_79.setChecked(false);
			chB_80.setChecked(false);chB_81.setChecked(false);chB_82.setChecked(false);
			chB_83.setChecked(false);chB_84.setChecked(false);chB_85.setChecked(false);
			chB_86.setChecked(false);chB_87.setChecked(false);chB_88.setChecked(false);
			chB_89.setChecked(false);chB_90.setChecked(false);chB_91.setChecked(false);
			chB_93.setChecked(false);chB_94.setChecked(false);chB_104.setChecked(false);
			chB_105.setChecked(false);chB_106.setChecked(false);
			imgbt_Rep2.setBackgroundResource(R.drawable.check0);
						 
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
		}else {
			chB_44.setChecked(true);chB_45.setChecked(true);chB_46.setChecked(true);
			chB_67.setChecked(true);chB_69.setChecked(true);
			chB_70.setChecked(true);chB_71.setChecked(true);chB_72.setChecked(true);
			chB_73.setChecked(true);chB_74.setChecked(true);chB_75.setChecked(true);
			chB_76.setChecked(true);chB_77.setChecked(true);chB_78.setChecked(true);
			chB_79.setChecked(true);chB_80.setChecked(true);chB_81.setChecked(true);
			chB_82.setChecked(true);chB_83.setChecked(true);chB_84.setChecked(true);
			chB_85.setChecked(true);chB_86.setChecked(true);chB_87.setChecked(true);
			chB_88.setChecked(true);chB_89.setChecked(true);chB_90.setChecked(true);
			chB_91.setChecked(true);chB_93.setChecked(true);chB_94.setChecked(true);
			chB_104.setChecked(true);chB_105.setChecked(true);chB_106.setChecked(true);
			imgbt_Rep2.setBackgroundResource(R.drawable.check);
			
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
	 
	 }

package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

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
	/**
	 * Each box belongs to exactly one Permisos_ group, and the numbers are not contiguous per
	 * group. For example, chB_28 belongs to the listados group while chB_20 to chB_27 belong to
	 * facturacion. A box added to a group must appear in that method's condition and in both of
	 * its branches.
	 */
	/**
	 * Every field here must hold a CheckBox before the first click, because each branch of
	 * onCheckboxClicked calls isChecked on 31 of them. Field chB_N pairs with layout id
	 * R.id.cheB_N (the id has the extra "e"). Adding a box takes four changes: a new field, a new
	 * branch, and one more term in both conditions of every existing branch.
	 */
	/**
	 * Every click reads all thirteen fields, so each must be bound to its view before any box can
	 * be clicked, or the handler throws NullPointerException. The same thirteen must appear in
	 * every branch of onMLClicked.
	 */
	/**
	 * Each field must hold the view whose id has the same suffix, for example chB_10 with
	 * R.id.cheB_10 and cheB_30_1 with R.id.cheB_30_1. The branches choose by the clicked view's id
	 * but read the other boxes through these fields. A field bound to the wrong view makes the
	 * icon disagree with the screen, and an unassigned one throws NullPointerException.
	 */
	/**
	 * These 12 boxes and the 8 declared below form one group of 20, and imgbt_Com2 shows their
	 * combined state. Every field must refer to a CheckBox before the first click reaches
	 * onComprasClicked. A null field throws NullPointerException only when evaluation reaches it,
	 * because && stops at the first false and || at the first true. So a missing box may only fail
	 * for some combinations of checked boxes.
	 */
	/**
	 * These four boxes count toward the same all, some or none summary as chB_32 to chB_43. The
	 * handler never tracks them separately.
	 */
	/**
	 * These four boxes also count toward that single summary. Each one has a matching R.id.cheB_
	 * branch below.
	 */
	/**
	 * The 23 boxes tracked by onCashClicked. chB_47 is declared last but sits between chB_61 and
	 * chB_96 in the conditions; order does not matter because every test is a plain conjunction.
	 * Adding a box needs a new field, a new branch for its id, and its name in both lists of every
	 * existing branch. A box left out of one list is ignored only when that branch runs, so the
	 * icon would then depend on which box was clicked.
	 */
	/**
	 * One box per permission code. The numbering skips 68, and no "68S" code is read anywhere.
	 * cheB_111 and cheB_30_1 use a different prefix, and their codes are given at the lines that
	 * set them.
	 */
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
	/**
	 * Starts as "N" and is forwarded to the list screen from buscar.
	 */
	String guide="N",actualizado;
	Button btn_savecontact;
	/**
	 * The "1" buttons are section arrows: flecha2 marks the open section and flecha1 marks a
	 * closed one. The "2" buttons show check after their group was set and check0 after it was
	 * cleared. There is no Rep2 button.
	 */
	ImageButton imgbt_Com1,imgbt_LM1,imgbt_Rep1,imgbt_Fac1,imgbt_MC1;
	// Vaiables del usuario
	String textoselected1=null,textoselected2,textoselected3,textoselected4,textoselected5,
			fromform,guia,SWB,emailreg,passwordreg;
	
	/**
	 * Its background is the only thing onCheckboxClicked changes. It must refer to a view before
	 * the first click reaches that method, or every setBackgroundResource call throws
	 * NullPointerException.
	 */
	/**
	 * Its background is always one of three drawables: check when all thirteen boxes are ticked,
	 * check0 when none are, and check1 for any mix.
	 */
	/**
	 * Only its background resource is changed here, and it works as the group's summary icon. It
	 * must be assigned before the first call to onSalesClicked, because every path through that
	 * method ends in setBackgroundResource on it.
	 */
	/**
	 * onComprasClicked sets only this button's background. It uses check when all 20 boxes are
	 * checked, check1 when some are, and check0 when none are. The drawable reflects the boxes as
	 * of the last click handled there. A box changed any other way is not reflected until the next
	 * such click.
	 */
	/**
	 * Summary icon for the 23 boxes below. onCashClicked is the only code here that writes it, and
	 * it always sets exactly one of the drawables check, check0 or check1. The icon therefore
	 * reflects the boxes only as of the last handled click.
	 */
	/**
	 * Each of these buttons shows one permission group in three states. check means every code
	 * in the group is present, check0 means none is, and check1 means only some are.
	 */
	ImageButton imgbt_Com2,imgbt_LM2,imgbt_Rep2,imgbt_Fac2,imgbt_MC2;
	String permisos;
	/**
	 * After any handler below runs, at most one of these layouts is VISIBLE. Every handler
	 * dereferences these views without null checks, so they must be bound before any handler runs.
	 */
	LinearLayout layListados,layReportes,layCompras,layFact,layMovimientos;
	// Para Heredar
	String actualCompany,actualCompName,actualTipoUser;
	String type="";String tc="";String spin="";String servhtt="http://";
	TextView textview_8;
	Context context;
	Spinner spinner1;
	String codeClient,all_comment;
	String T_E;
	SqllocalConjunto invwizard;
	/**
	 * msgb71, msg17 and msg18 must be set before crearDialogSelect1 runs. Otherwise setText
	 * receives null and the toast is built from null.
	 */
	String pagweb,titulo1,msg1,msg2,msg5,msg6,msg9,msg17,msg18,msg26,msg27,msg28,msg29,msg43,
			msg46,msg49,optio3,optio4,optio33,optio5,optio6,opti74,dialSel,VideoNo,
			tipo_usuarioV,tipo_usuarioA,lay134,msgb71,option126,lay167,
			lay36,save,lay243,msgb256,lay120,msgb140;
	String METHOD_NAME,SOAP_ACTION,camp1,itemSel,msgboxfinal,query,query_No,res,respQuery,servidor;
	String CadenaBancos="";String CadenaCons="";
	int contador23=0;int checkedCount=0;
	boolean iniciado=false;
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
	 * This runs each time the screen becomes visible. Only on the first start do sections
	 * collapse, arrows and select-all icons reset, the spinner adapter get built, listeners get
	 * set and the form get filled.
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
		 if (!iniciado) {
		 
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
		iniciado=true;
		 }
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
	
	/**
	 * Screen of 32 check boxes whose combined state is shown on the background of imgbt_Rep2 by
	 * onCheckboxClicked. The box numbers have gaps: 44 to 46, 67, 69 to 91, 93, 94 and 104 to 106,
	 * which is 3 + 1 + 23 + 2 + 3 = 32 boxes. There is no chB_68, chB_92 or chB_95 to chB_103.
	 */

	// Sets the background of the report button: "check" when every box is
	// checked, "check0" when none is, "check1" when only some are.
	public void onCheckboxClicked(View view) {
		// Is the view now checked?
		boolean checked = ((CheckBox) view).isChecked();
		
		// The cast above throws ClassCastException unless the clicked view is a CheckBox. A
		// CheckBox toggles itself before its click is reported, so `checked` already holds the new
		// state. That is why the clicked box is judged by `checked` and left out of the isChecked
		// lists below.
		int id1 = view.getId();
		// Only the 32 ids in this chain are handled. A view with any other id leaves the
		// background as it was. The background is also only recomputed when this method runs, so a
		// box changed without a call here is not reflected until the next click.
		if (id1 == R.id.cheB_44) {
			// A box that has just become checked rules out "check0", since at least one box is now
			// checked. Only "check" and "check1" remain.
			if (checked) {
				// Worked case: if the other 31 boxes are all checked, checking chB_44 gives
				// "check". If even one of them, say chB_90, is still unchecked, the && chain stops
				// at that box and "check1" is used.
				if (chB_45.isChecked() && chB_46.isChecked() && chB_67.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				// A box that has just been unchecked rules out "check", so only "check0" and
				// "check1" remain. Unchecking chB_44 while chB_45 is still checked gives "check1".
				// If chB_44 was the last checked box, all 31 others fail isChecked and "check0" is
				// set.
				if (!chB_45.isChecked() && !chB_46.isChecked() && !chB_67.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_45) {
			// chB_45 is the clicked box here, so it is the one name absent from both lists below.
			// Each list must still name the other 31 boxes.
			if (checked) {
				if (chB_44.isChecked() && chB_46.isChecked() && chB_67.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				// This list must be the same set of 31 boxes as the checked-case list above it, so
				// that checking and unchecking chB_45 compare against the same group.
				if (!chB_44.isChecked() && !chB_46.isChecked() && !chB_67.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_46) {
			// For cheB_46 both lists skip chB_46 and keep the other 31, chB_44 and chB_45
			// included.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_67.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_67.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_67) {
			// For cheB_67 the lists go straight from chB_46 to chB_69. That matches the field
			// list, which has no chB_68.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_69) {
			// For cheB_69 the lists keep chB_67 and skip chB_69. Every other box appears once in
			// each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_70) {
			// For cheB_70 the skipped name is chB_70. The two lists of this branch must name the
			// same 31 boxes.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_71) {
			// For cheB_71 the skipped name is chB_71, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_72) {
			// For cheB_72 the skipped name is chB_72, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_73) {
			// For cheB_73 the skipped name is chB_73, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_74) {
			// For cheB_74 the skipped name is chB_74, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_75) {
			// For cheB_75 the skipped name is chB_75, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_76) {
			// For cheB_76 the skipped name is chB_76, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_77) {
			// For cheB_77 the skipped name is chB_77, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_78) {
			// For cheB_78 the skipped name is chB_78, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_79) {
			// For cheB_79 the skipped name is chB_79, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_80) {
			// For cheB_80 the skipped name is chB_80, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_81) {
			// For cheB_81 the skipped name is chB_81, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_82) {
			// For cheB_82 the skipped name is chB_82, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_83) {
			// For cheB_83 the skipped name is chB_83, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_84) {
			// For cheB_84 the skipped name is chB_84, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_85) {
			// For cheB_85 the skipped name is chB_85, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_86) {
			// For cheB_86 the skipped name is chB_86, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_87) {
			// For cheB_87 the skipped name is chB_87, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_88) {
			// For cheB_88 the skipped name is chB_88, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_87.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_87.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_89) {
			// From this branch on, the terms are not in numeric order; here chB_88 comes before
			// chB_87. isChecked has no side effects and && only decides how early the chain stops,
			// so the order does not change the result. When editing, check that each list is the
			// 31 boxes other than chB_89.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_87.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				// Same set as the checked-case list above, in the same order, so it also names
				// chB_87 after chB_88 and leaves out chB_89.
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_87.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_90) {
			// For cheB_90, chB_87 sits after chB_89 in both lists. The set is still every box
			// except chB_90.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_87.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_87.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_91) {
			// For cheB_91, chB_87 takes the place where chB_91 would be. The set is every box
			// except chB_91.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_93) {
			// For cheB_93 the lists keep chB_91 and chB_94 and skip chB_93. chB_87 is again out of
			// numeric order, which does not affect the result.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_94) {
			// For cheB_94 the lists go from chB_93 to chB_104 and skip chB_94. chB_92 is not a
			// box, so its absence here is expected.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_104) {
			// For cheB_104 the lists keep chB_93, chB_94, chB_105 and chB_106 and skip chB_104.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_94.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_94.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_105) {
			// For cheB_105, chB_94 is placed after chB_104 in both lists. The set is every box
			// except chB_105.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_104.isChecked()
						&& chB_94.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_104.isChecked()
						&& !chB_94.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_106) {
			// For cheB_106, chB_94 is the last term of both lists. The set is every box except
			// chB_106, so all 32 ids of the chain are covered by one branch each.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_94.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_94.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		}
	}

    /**
     * Screen with thirteen checkboxes and one image button whose background shows how many of those
     * boxes are ticked.
     */

    // Actualiza el fondo de imgbt_LM2: todas las casillas marcadas, algunas o ninguna
    public void onMLClicked(View view)
    {
        // The cast assumes this handler is attached only to CheckBox views; any other view throws
        // ClassCastException. When the click handler runs the box has already toggled, so this is
        // its new state.
        boolean checked = ((CheckBox) view).isChecked();

        // An id that matches no branch below leaves the background unchanged.
        int id1 = view.getId();

        // Each branch takes the clicked box's state from checked and reads the other twelve
        // directly. Adding a box means adding a branch for it and adding it to the lists in every
        // other branch.
        if (id1 == R.id.cheB_1)
        {
                if (checked)
                {
                   // == true binds tighter than &&, so it applies only to chB_112. The result is
                   // the same as without it.
                   if ( chB_2.isChecked()&&chB_3.isChecked()&&chB_4.isChecked()&&chB_5.isChecked()&&
                        chB_6.isChecked()&&chB_7.isChecked()&&chB_8.isChecked()&&chB_9.isChecked()&&
                        chB_28.isChecked()&&chB_66.isChecked()&&chB_92.isChecked()&&chB_112.isChecked()== true)
                   {
                       // For example, ticking box 1 while the other twelve are ticked gives check.
                       // If even one of them is unticked, the result is check1.
                       imgbt_LM2.setBackgroundResource(R.drawable.check);
                   }

                    else
                   {
                       // This is also reached when the clicked box is the only ticked one, because
                       // one ticked box is already a mix.
                       imgbt_LM2.setBackgroundResource(R.drawable.check1);
                   }
                }

                else
                {
                    // The box was just unticked, so the result is check0 only if every other box
                    // is unticked too.
                    if ( chB_2.isChecked()==false && chB_3.isChecked()==false && chB_4.isChecked()==false && chB_5.isChecked()==false &&
                         chB_6.isChecked()==false && chB_7.isChecked()==false && chB_8.isChecked()==false && chB_9.isChecked()==false &&
                         chB_28.isChecked()==false && chB_66.isChecked()==false && chB_92.isChecked()==false && chB_112.isChecked()==false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }

                    else
                    {
                        // For example, unticking box 1 while only box 66 stays ticked gives
                        // check1.
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_2)
        {
                // Same test as the box 1 branch, with chB_1 in the list instead of chB_2.
                if (checked)
                {

                    if ( chB_1.isChecked()&& chB_3.isChecked()&& chB_4.isChecked()&& chB_5.isChecked()&&
                         chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                         chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked()== true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    // These are the same twelve boxes as in the ticked case above. Only the test
                    // differs, all false instead of all true.
                    if ( chB_1.isChecked() == false && chB_3.isChecked() == false && chB_4.isChecked() == false && chB_5.isChecked() == false &&
                         chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                         chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_3)
        {
                // Same test, with chB_3 left out of the list because its state comes from checked.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_4.isChecked() && chB_5.isChecked() &&
                        chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_4.isChecked() == false && chB_5.isChecked() == false &&
                        chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_4)
        {
                // Same test, with chB_4 left out of the list.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                        chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                        chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_5)
        {
                // Same test, with chB_5 left out of the list.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_4.isChecked() &&
                        chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_4.isChecked() == false &&
                        chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_6)
        {
                // Same test, with chB_6 left out of the list.
                if (checked)
                {

                    // From here on, chB_4 sits in the slot the clicked box would hold, so the
                    // order varies between branches. Only the set matters: the other twelve boxes.
                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                        chB_4.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                        chB_4.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_7)
        {
                // Same test, with chB_7 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_4.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_4.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_8)
        {
                // Same test, with chB_8 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_4.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_4.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_9)
        {
                // Same test, with chB_9 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_4.isChecked() &&
                            chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_4.isChecked() == false &&
                            chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_28)
        {
                // Same test, with chB_28 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_4.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_4.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_66)
        {
                // Same test, with chB_66 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_4.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_4.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_92)
        {
                // Same test, with chB_92 left out. chB_4 and chB_66 have shifted one place along.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_4.isChecked() && chB_66.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_4.isChecked() == false && chB_66.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_112)
        {
                // Same test, with chB_112 left out. chB_92 now takes the last slot in the list.
                if (checked)
                {

                    // Here == true applies to chB_92, the last term, and again changes nothing.
                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_4.isChecked() && chB_66.isChecked() && chB_92.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    // All twelve other boxes must be unticked for check0. Unticking box 112 while
                    // any other is ticked gives check1.
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_4.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
    }


	/**
	 * The 24 boxes below form one group, and onSalesClicked shows the group's combined state on
	 * imgbt_Fac2. To add or remove a box, edit the field list, add a branch for it, and add it to both
	 * conditions of every other branch. A box missing from a branch's conditions is ignored whenever
	 * that branch runs.
	 */
	////////////////////////////////////   VENDEDOR

	// Shows "check" when all sales checkboxes are ticked, "check0" when none is, "check1" otherwise.
	public void onSalesClicked(View view) {		
		// The cast throws ClassCastException if this handler is attached to a view that is not a
		// CheckBox. The clicked box's new state comes from here, not from its field. That is why
		// each branch leaves the clicked box out and tests only the other 23.
		boolean checked = ((CheckBox) view).isChecked();
	
		// An id that matches none of the branches falls through them all and leaves the icon as it
		// was.
		int id1 = view.getId();
		if (id1 == R.id.cheB_10) {
			
			// A box that has just been ticked means the group cannot be empty, so only check (all
			// 24) or check1 (mixed) can result. A box that has just been unticked means the group
			// cannot be full, so only check0 (none) or check1 can result.
			if (checked) {
				// For example, if 22 of the other 23 are ticked, the first false ends the && chain
				// and the icon becomes check1. If all 23 are ticked, together with this box that
				// makes 24 of 24, and the icon becomes check.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
				                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			  else {
				// A single other box still ticked makes the group mixed and gives check1. Only
				// when all 23 others are false is the group empty and check0 shown.
				if((chB_11.isChecked()== false)&& (chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
					                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_11) {   

			if (checked) {
				// From this branch on, chB_10 takes the slot of the clicked box, and the clicked
				// box's own field is left out. Here chB_11 is the one left out and the rest keep
				// their order.
				if(chB_10.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
				                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				// Every unticked test must list the same 23 fields as the ticked test of its
				// branch, each compared with false. If a field is missing from one test but not
				// the other, the icon can show mixed for a group that is really full or empty.
				if((chB_10.isChecked()==false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_12) {    

			if (checked) {
				// chB_10 stands where chB_12 would be; chB_12's own state is in checked.
				if(chB_11.isChecked()&& chB_10.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {    
				if((chB_11.isChecked()== false)&&(chB_10.isChecked()== false)&& (chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_13) {  
			
			if (checked) {
				// chB_10 stands where chB_13 would be; chB_13's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_10.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_20) {  
			
			if (checked) {
				// chB_10 stands where chB_20 would be; chB_20's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_10.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_10.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_21) {  
			
			if (checked) {
				// chB_10 stands where chB_21 would be; chB_21's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_10.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_10.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_22) {    
		
			if (checked) {
				// chB_10 stands where chB_22 would be; chB_22's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_10.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
					   &&(chB_21.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
					   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
					   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
					   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
					   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
						                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_23) {    

			if (checked) {
				// chB_10 stands where chB_23 would be; chB_23's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_10.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_24) {  

			if (checked) {
				// chB_10 stands where chB_24 would be; chB_24's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_10.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_10.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_25) {   	
		   
			if (checked) {
				// chB_10 stands where chB_25 would be; chB_25's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_10.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_26) {   
			   
			if (checked) {
				// chB_10 stands where chB_26 would be; chB_26's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_10.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_27) { 
			
			if (checked) {
				// chB_10 stands where chB_27 would be; chB_27's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_10.isChecked()&&chB_29.isChecked()&&
				chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_29) {  
			
			if (checked) {
				// chB_10 stands where chB_29 would be; chB_29's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_10.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {		
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_10.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_30) {     
		
			if (checked) {
				// chB_10 stands where chB_30 would be; chB_30's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_10.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_10.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_30_1) {    

			if (checked) {
				// chB_10 stands where cheB_30_1 would be; cheB_30_1's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& chB_10.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&	cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (chB_10.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_31) {     

			if (checked) {
				// chB_10 stands where chB_31 would be; chB_31's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_10.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_48) {    

			if (checked) {
				// chB_10 stands where chB_48 would be; chB_48's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_10.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_10.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_49) {    
		
			if (checked) {
				// chB_10 stands where chB_49 would be; chB_49's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_10.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
				                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_54) {    
	
			if (checked) {
				// chB_10 stands where chB_54 would be; chB_54's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_10.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_55) {   
		
			if (checked) {
				// chB_10 stands where chB_55 would be; chB_55's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				chB_10.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_10.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_56) { 	
	
			if (checked) {
				// chB_10 stands where chB_56 would be; chB_56's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_10.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {	
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_10.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}		
		}
		else if (id1 == R.id.cheB_57) { 
			
			if (checked) {
				// chB_10 stands where chB_57 would be; chB_57's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_10.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {		
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_95) {    
	
			if (checked) {
				// Here chB_10 comes before chB_57, and chB_57 takes the slot of the clicked
				// chB_95. The order of the && terms changes only where the chain stops, not its
				// result, because isChecked only reads state.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_10.isChecked()&&chB_57.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                   imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				// Same 23 fields as the ticked test above, in the same shifted order, each
				// required to be false.
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_57.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                   imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_111) { 
	
			if (checked) {
				// cheB_111 is the box left out here, and chB_10, chB_57 and chB_95 fill the last
				// three slots. The result is the same as for any other order of these terms.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_10.isChecked()&&chB_57.isChecked()&&chB_95.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				// Same 23 fields as the ticked test above, each required to be false before check0
				// is shown.
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
  	}
	
	/**
	 * Activity holding a group of checkboxes and one ImageButton whose background shows a three-state
	 * summary of that group.
	 */

	// Sets the purchases group button to all (check), some (check1) or none (check0) checked.
	public void onComprasClicked(View v) {
		  // Is the view now checked?
		  boolean checked = ((CheckBox) v).isChecked();

		  // Check which checkbox was clicked
		  int id = v.getId();
		  // Each branch handles one box. It pairs the id cheB_N with the field chB_N, takes that
		  // box's new state from v, and reads the other 19 fields. The group has 20 boxes: chB_32
		  // to chB_43, chB_62 to chB_65 and chB_107 to chB_110. So every && list and every || list
		  // must name exactly the 19 boxes other than the clicked one. To add or remove a box,
		  // edit the lists in every branch and add or drop a branch. A box left out of a list is
		  // ignored when that branch decides the state. An id that matches no branch leaves
		  // imgbt_Com2 unchanged.
		  if (id == R.id.cheB_32) {
		            // The branch depends on the clicked box's new state, not on the drawable
		            // already shown. So each click recomputes the summary from the boxes and never
		            // builds on a previous result.
		            if (checked) {
		            	// Checking a box can only lead to "all" or "some", never "none", because
		            	// the clicked box is now checked. The test is true only when all 19 other
		            	// boxes are checked. For example, 19 others checked plus this one gives
		            	// check, and 18 of 19 gives check1.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		// Reached only when all 20 boxes are checked.
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		// Reached when this box is checked but at least one other is not.
		            		// Because this box is checked, "some" is the only possible result
		            		// here.
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	// Unchecking a box can only lead to "some" or "none", never "all", because
		            	// the clicked box is now unchecked. For example, if this was the only
		            	// checked box, all 19 others are false and the result is check0. If even
		            	// one other box is still checked, the result is check1.
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		// At least one of the other 19 boxes is still checked.
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_33) {
		            // Same rule as the cheB_32 branch, with chB_33's state taken from v and chB_32
		            // joining the list of others. The lists differ only in which box is left out.
		            if (checked) {
		            	if (chB_32.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_32.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_34) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_32.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_32.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_35) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_32.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_32.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_36) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_32.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_32.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_37) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_32.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_32.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_38) {
		            if (checked) {
		                // The chB_32 term sits where chB_38 would be. The order of the terms does
		                // not change the result of either test.
		                if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_32.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_32.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_39) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_32.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_32.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_40) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_32.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_32.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_41) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_32.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_32.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_42) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_32.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_32.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_43) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_32.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_32.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_62) {
		            if (checked) {
		            	// From here on the clicked box is in the 62 to 65 or 107 to 110 range. The
		            	// summary still covers all 20 boxes, so chB_32 to chB_43 must stay in
		            	// these lists.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_32.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_32.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_63) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_32.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_32.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_64) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_32.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_32.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_65) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_107) {
		            if (checked) {
		            	// Here chB_32 comes before chB_65 rather than at chB_107's place. The &&
		            	// and || of the same 19 terms give the same result in any order.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_65.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_65.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_108) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_65.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_65.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_109) {
		            if (checked) {
		            	// As in the cheB_107 and cheB_108 branches, chB_32 sits after chB_64. Only
		            	// the left-out box differs.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_65.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_65.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_110) {
		            if (checked) {
		            	// Last branch: chB_65 takes chB_110's usual place in both lists. A click
		            	// from a box with no branch of its own falls past this one and changes
		            	// nothing.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_65.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_65.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  }
	}
	
	
	/**
	 * Holds one ImageButton and 23 CheckBoxes. onCashClicked sets the button's background from how
	 * many of the boxes are checked. Every field is used on each click with no null test, so all 24
	 * must be bound to their views before the first call. Otherwise isChecked or setBackgroundResource
	 * throws NullPointerException.
	 */

	// Click handler for the cash checkboxes: imgbt_MC2 shows "check" when all of them are
	// checked, "check0" when none is checked and "check1" when only some are.
	public void onCashClicked(View view) {
	    // Is the view now checked?
	    boolean checked = ((CheckBox) view).isChecked();
	    
	    // Check which checkbox was clicked
	    int id = view.getId();
	    // The cast to CheckBox above runs before any id is compared, so a view of another type
	    // throws ClassCastException. Each branch matches one R.id.cheB_ id and tests the 22
	    // sibling chB_ fields. The clicked box itself is taken from checked rather than read
	    // again, so the id tested here and the field left out of the lists must name the same
	    // view. An id matching none of the 23 tests leaves the icon unchanged.
	    if (id == R.id.cheB_14) {
	            // With the clicked box now on, at least one of 23 is checked, so this side can
	            // only pick check or check1, never check0.
	            if (checked){
	            	// All 22 others must be checked for check. && stops at the first unchecked
	            	// box, so term order changes only how many calls run, not the result. Example:
	            	// with 21 others checked, checking this one gives 22 of 23 and check1; with
	            	// all 22 checked, the same click gives check.
	            	if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
			            && chB_102.isChecked() && chB_103.isChecked() ){
	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
	            	}else{
	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            	}
	            }
	            else{
	            		// With the clicked box now off, at least one of 23 is unchecked, so this
	            		// side can only pick check0 or check1, never check. Example: clearing one
	            		// box of a full set leaves 22 checked and gives check1; clearing the only
	            		// checked box gives check0.
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_15) {
	            // Same tests as the chB_14 branch, with chB_14 in the slot chB_15 holds there, so
	            // both lists still name the other 22 boxes.
	            if (checked){
	            	if (chB_14.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
			            && chB_102.isChecked() && chB_103.isChecked() ){
	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
	            	}else{
	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            	}
	            }
	            else{
	            		if  (!chB_14.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_16) {
	   			// chB_14 takes the slot of chB_16; the clicked box is the only one of the 23 left
	   			// out of both lists.
	   			if (checked){
	   				if (chB_15.isChecked() && chB_14.isChecked() && chB_17.isChecked() && chB_18.isChecked()
	   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
	   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
	   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
	   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
	   			            && chB_102.isChecked() && chB_103.isChecked() ){
	   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
	   	            	}else{
	   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
	   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_14.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_17) {
				// Here chB_14 replaces chB_17 in both lists, keeping the count of other boxes at
				// 22.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_14.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_14.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_18) {
				// chB_14 stands where chB_18 would be; the outcome follows the same all, none or
				// some rule.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_14.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_14.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_19) {
				// Both lists omit chB_19 and carry chB_14 in its place.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_14.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_14.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_50) {
				// chB_50 is the clicked box, so chB_14 fills its slot in both conditions.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_14.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_14.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_51) {
				// chB_14 fills the slot of chB_51, the clicked box, in both conditions.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_14.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_14.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_52) {
				// chB_52 is left out and chB_14 sits in its place; the other 21 names keep their
				// order.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_14.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_14.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_53) {
				// chB_14 replaces chB_53 in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_14.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_14.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_58) {
				// chB_58 is the clicked box here, so chB_14 takes its position in both conditions.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_14.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_14.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_59) {
				// chB_14 stands in for chB_59; both lists still hold 22 names.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_14.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_14.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_60) {
				// chB_60 is omitted and chB_14 fills its slot.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_14.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_14.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_61) {
				// chB_14 replaces chB_61, the clicked box, in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_14.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_14.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_47) {
				// chB_14 occupies the slot chB_47 holds in the earlier branches; the state of
				// chB_47 comes from checked.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_96) {
				// From this branch on, chB_14 sits where chB_47 is in the earlier branches, and
				// chB_47 moves into the clicked box's slot, here that of chB_96.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_47.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_47.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_97) {
				// chB_47 fills the slot of chB_97 and chB_14 that of chB_47, so chB_97 is the only
				// box left out.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_47.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_47.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_98) {
				// chB_47 takes the place of chB_98, the clicked box; every other name appears
				// once.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_47.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_47.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_99) {
				// chB_47 stands in for chB_99 in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_47.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_47.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_100) {
				// chB_100 is the clicked box, so chB_47 fills its slot and chB_14 fills that of
				// chB_47.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_47.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_47.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_101) {
				// chB_47 replaces chB_101; both conditions still cover the 22 other boxes.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_47.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_47.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_102) {
				// chB_47 sits where chB_102 would be in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_47.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_47.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_103) {
				// Last branch: chB_47 takes the slot of chB_103. A click on any id not matched up
				// to here falls through with the icon unchanged.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_47.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_47.isChecked() ){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    }

	    }

    /**
     * Form screen for vendedores. It keeps the session values received from the previous screen and
     * hands them on when it opens the list.
     */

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
        if ("S".equalsIgnoreCase(guide))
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


      
      /**
       * Screen for editing one seller/user. traerdatos() fills it from stored preferences, from the
       * application object and, when opened from the seller list, from the intent extras.
       */

      /**
       * Loads session, company and list data, then, for an edit, fills the form. It needs
       * btn_savecontact, txt_1..txt_3, spinner1, every check box, the image buttons, lay36 and the
       * tipo_usuario strings to be set first. Otherwise the calls below throw
       * NullPointerException.
       */
      private void traerdatos() {
    	    // RECUPERAR DATOS DEL SHARED
    	    SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
    	    emailreg = preferences.getString("emailreg", "");
    	    passwordreg = preferences.getString("passwordreg", "");

    	    // The separator regex also removes whitespace around each "¬". String.split drops
    	    // trailing empty strings, so the list can be shorter than the field count when the
    	    // last fields are empty. Index 12 below needs at least 13 parts, or get() throws
    	    // IndexOutOfBoundsException.
    	    List<String> items = Arrays.asList(Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg).split("\\s*\u00ac\\s*"));

    	    actualCompany = items.get(0);
    	    actualTipoUser = items.get(1);
    	    permisos = items.get(2);
    	    actualCompName = items.get(6);
    	    T_E = items.get(12);


    	    // getExtras() returns null when the intent has no extras. The fromform read below
    	    // assumes they are present.
    	    Bundle extras = getIntent().getExtras();

    	      CadenaBancos = ((variable) this.getApplication()).getCadenaBancos();
    	      CadenaCons = ((variable) this.getApplication()).getCadenaCons();


    	      fromform = extras.getString("fromform");

    	        // This test can come before the null check because "".equalsIgnoreCase(null) is
    	        // false. A null value passes here and is caught by the inner test. When the string
    	        // is empty or null, list_banc keeps its earlier value, which starts as an empty
    	        // list.
    	        if( !"".equalsIgnoreCase(CadenaBancos) ){
    	        	if(CadenaBancos !=  null){
    	        		// Unlike the company string, this split does not trim spaces around "¬",
    	        		// so any spaces stay inside the items. Example: "a¬b¬" gives [a, b]
    	        		// because the trailing empty item is dropped.
    	        		List<String> list = Arrays.asList(CadenaBancos.split("¬"));
    	         	    // Arrays.asList returns a fixed-size view. Copying it into an ArrayList
    	         	    // lets callers add or remove entries without
    	         	    // UnsupportedOperationException.
    	         	    list_banc = new ArrayList<String>(list);
    	  	        	  }
    	        }
    	      
    	        if( !"".equalsIgnoreCase(CadenaCons) ){
    	        	if(CadenaCons !=  null){
    	        		// Same handling as the bank list: not trimmed, trailing empty items
    	        		// dropped, and copied so it can be resized.
    	        		List<String> lisco = Arrays.asList(CadenaCons.split("¬"));
		      	         list_cons = new ArrayList<String>(lisco);}
    	        }

    	       
    	        // The literal comes first, so a missing "fromform" extra just skips the edit
    	        // branch. Opened any other way, the fields, spinner and boxes keep their layout
    	        // defaults.
    	        if ( "listvendedores".equalsIgnoreCase(fromform)){
    	        	  
    	        	  btn_savecontact.setText(lay36);
    	        	  codeClient = extras.getString("codeClient");
    		          textoselected1 = extras.getString("textoselected1");
    		          txt_1.setText(textoselected1);
    		          textoselected2 = extras.getString("textoselected2");
    		          txt_2.setText(textoselected2);
    		          textoselected3 = extras.getString("textoselected3");
    		          txt_3.setText(textoselected3);
    		          textoselected4 = extras.getString("textoselected4");
    		            Log.i("jiojio", "4_"+textoselected4);
    		          
    		          textoselected5 = extras.getString("textoselected5");

    		          // spin and textoselected5 come from the same extra. spin is the copy
    		          // compared against the two user types.
    		          spin = extras.getString("textoselected5");
    		             
    		          // tipo_usuarioV and tipo_usuarioA must be non-null. If spin matches neither,
    		          // the spinner keeps its current selection.
    		          if (tipo_usuarioV.equalsIgnoreCase(spin) )
    		          {	  String compareValue2 = tipo_usuarioV;
    		            // The match against spin ignores case. getPosition uses equals, however,
    		            // so the adapter must hold tipo_usuarioV spelled exactly this way.
    		            // ArrayAdapter.getPosition returns -1 when the item is absent.
    		            ArrayAdapter myAdap2 = (ArrayAdapter) spinner1.getAdapter();
    		            int spinnerPosition2 = myAdap2.getPosition(compareValue2);
    		                   spinner1.setSelection(spinnerPosition2);}
    		          else if (tipo_usuarioA.equalsIgnoreCase(spin) )
    		          {	  String compareValue1 = tipo_usuarioA;
    		            ArrayAdapter myAdap = (ArrayAdapter) spinner1.getAdapter();
    		            int spinnerPosition1 = myAdap.getPosition(compareValue1);
    		                   spinner1.setSelection(spinnerPosition1);
    		             }
    		          
    		             
    		          // textoselected4 must be non-null past this point. It is a run of permission
    		          // codes, each two digits plus "S" or "Z". Every test uses contains, so a
    		          // code counts wherever its three characters occur, not only as a separate
    		          // token. This group has 32 codes: 44S-46S, 67S, 69S-91S, 93S, 94S and
    		          // 05Z-07Z. Example: with 10 of the 32 present, neither the all test nor the
    		          // none test holds, so the button gets check1.
    		          if( textoselected4.contains("44S") && textoselected4.contains("45S") && textoselected4.contains("46S") && textoselected4.contains("67S")
    		        		  && textoselected4.contains("69S") && textoselected4.contains("70S") && textoselected4.contains("71S") && textoselected4.contains("72S")
    		        		  && textoselected4.contains("73S") && textoselected4.contains("74S") && textoselected4.contains("75S") && textoselected4.contains("76S")
    		        		  && textoselected4.contains("77S") && textoselected4.contains("78S") && textoselected4.contains("79S") && textoselected4.contains("80S")
    		        		  && textoselected4.contains("81S") && textoselected4.contains("82S") && textoselected4.contains("83S") && textoselected4.contains("84S")
    		        		  && textoselected4.contains("85S") && textoselected4.contains("86S") && textoselected4.contains("87S") && textoselected4.contains("88S")
    		        		  && textoselected4.contains("89S") && textoselected4.contains("90S") && textoselected4.contains("91S") && textoselected4.contains("93S")
    		        		  && textoselected4.contains("94S") && textoselected4.contains("05Z") && textoselected4.contains("06Z") && textoselected4.contains("07Z")){
    		        	   imgbt_Rep2.setBackgroundResource( R.drawable.check );}
    		        	  
    		        else if(!textoselected4.contains("44S") && !textoselected4.contains("45S") && !textoselected4.contains("46S") && !textoselected4.contains("67S")
 		        		  && !textoselected4.contains("69S") && !textoselected4.contains("70S") && !textoselected4.contains("71S") && !textoselected4.contains("72S")
 		        		  && !textoselected4.contains("73S") && !textoselected4.contains("74S") && !textoselected4.contains("75S") && !textoselected4.contains("76S")
 		        		  && !textoselected4.contains("77S") && !textoselected4.contains("78S") && !textoselected4.contains("79S") && !textoselected4.contains("80S")
 		        		  && !textoselected4.contains("81S") && !textoselected4.contains("82S") && !textoselected4.contains("83S") && !textoselected4.contains("84S")
 		        		  && !textoselected4.contains("85S") && !textoselected4.contains("86S") && !textoselected4.contains("87S") && !textoselected4.contains("88S")
 		        		  && !textoselected4.contains("89S") && !textoselected4.contains("90S") && !textoselected4.contains("91S") && !textoselected4.contains("93S")
 		        		  && !textoselected4.contains("94S") && !textoselected4.contains("05Z") && !textoselected4.contains("06Z") && !textoselected4.contains("07Z")){
 		        	   imgbt_Rep2.setBackgroundResource( R.drawable.check0 );}
    		        	  
    		        	  else{imgbt_Rep2.setBackgroundResource( R.drawable.check1 );}
    		          
    		          
    		          // The 13 codes of this group are 01S-09S, 28S, 66S, 92S and 13Z. Across all
    		          // five groups, every code read below belongs to exactly one group. A new
    		          // code needs adding to both conditions of its group.
    		          if( textoselected4.contains("01S") && textoselected4.contains("02S") && textoselected4.contains("03S") && textoselected4.contains("04S") 
    		        	 &&  textoselected4.contains("05S") && textoselected4.contains("06S") && textoselected4.contains("07S") && textoselected4.contains("08S") 
    		        	 && textoselected4.contains("09S") && textoselected4.contains("28S") && textoselected4.contains("66S") && textoselected4.contains("92S") 
    		        	 && textoselected4.contains("13Z") ){
     		        	   imgbt_LM2.setBackgroundResource( R.drawable.check );}
     		        	  
    		          else if(!textoselected4.contains("01S") && !textoselected4.contains("02S")&& !textoselected4.contains("03S")&&  !textoselected4.contains("04S") 
   		        	       && !textoselected4.contains("05S")&& !textoselected4.contains("06S")&& !textoselected4.contains("07S")&& !textoselected4.contains("08S") 
   		        	       && !textoselected4.contains("09S")&& !textoselected4.contains("28S")&& !textoselected4.contains("66S")&& !textoselected4.contains("92S") 
   		        	       && !textoselected4.contains("13Z") ){
   		        	   imgbt_LM2.setBackgroundResource( R.drawable.check0 );}
     		        	  
     		        	  else{imgbt_LM2.setBackgroundResource( R.drawable.check1 );}
     		          		          
     		          // The 24 codes of this group are 10S-13S, 20S-27S, 29S-31S, 48S, 49S,
     		          // 54S-57S, 95S, 12Z and 14Z.
     		          if( textoselected4.contains("10S") && textoselected4.contains("11S") && textoselected4.contains("12S") && textoselected4.contains("13S") 
         		        	 &&  textoselected4.contains("20S") && textoselected4.contains("21S") && textoselected4.contains("22S") && textoselected4.contains("23S") 
         		        	 && textoselected4.contains("24S") && textoselected4.contains("25S") && textoselected4.contains("26S") && textoselected4.contains("27S") 
         		        	 && textoselected4.contains("29S") && textoselected4.contains("30S") && textoselected4.contains("31S") && textoselected4.contains("48S") 
         		        	&& textoselected4.contains("49S") && textoselected4.contains("54S") && textoselected4.contains("55S") && textoselected4.contains("56S") 
         		        	&& textoselected4.contains("57S") && textoselected4.contains("95S") && textoselected4.contains("12Z") && textoselected4.contains("14Z")){
          		        	   imgbt_Fac2.setBackgroundResource( R.drawable.check );}
          		          
     		            else if(!textoselected4.contains("10S") && !textoselected4.contains("11S") && !textoselected4.contains("12S") && !textoselected4.contains("13S") 
        		        	       && !textoselected4.contains("20S") && !textoselected4.contains("21S") && !textoselected4.contains("22S") && !textoselected4.contains("23S") 
        		        	       && !textoselected4.contains("24S") && !textoselected4.contains("25S") && !textoselected4.contains("26S") && !textoselected4.contains("27S") 
        		        	       && !textoselected4.contains("29S") && !textoselected4.contains("30S") && !textoselected4.contains("31S") && !textoselected4.contains("48S") 
        		        	       && !textoselected4.contains("49S") && !textoselected4.contains("54S") && !textoselected4.contains("55S") && !textoselected4.contains("56S") 
        		        	       && !textoselected4.contains("57S") && !textoselected4.contains("95S") && !textoselected4.contains("12Z") && !textoselected4.contains("14Z")){
          		        	   imgbt_Fac2.setBackgroundResource( R.drawable.check0 );}
          		        	  
          		        	  else{imgbt_Fac2.setBackgroundResource( R.drawable.check1 );}
          		          		          
          		          // The 20 codes of this group are 32S-43S, 62S-65S and 08Z-11Z.
          		          if( textoselected4.contains("32S") && textoselected4.contains("33S") && textoselected4.contains("34S") && textoselected4.contains("35S") 
              		        	 &&  textoselected4.contains("36S") && textoselected4.contains("37S") && textoselected4.contains("38S") && textoselected4.contains("39S") 
              		        	 && textoselected4.contains("40S") && textoselected4.contains("41S") && textoselected4.contains("42S") && textoselected4.contains("43S") 
              		        	 && textoselected4.contains("62S") && textoselected4.contains("63S") && textoselected4.contains("64S") && textoselected4.contains("65S")
              		        	 && textoselected4.contains("08Z") && textoselected4.contains("09Z") && textoselected4.contains("10Z") && textoselected4.contains("11Z")){
               		        	   imgbt_Com2.setBackgroundResource( R.drawable.check );}
               		          		          
          		          else if(!textoselected4.contains("32S") && !textoselected4.contains("33S") && !textoselected4.contains("34S") && !textoselected4.contains("35S") 
              		        	       && !textoselected4.contains("36S") && !textoselected4.contains("37S") && !textoselected4.contains("38S") && !textoselected4.contains("39S") 
              		        	       && !textoselected4.contains("40S") && !textoselected4.contains("41S") && !textoselected4.contains("42S") && !textoselected4.contains("43S") 
              		        	       && !textoselected4.contains("62S") && !textoselected4.contains("63S") && !textoselected4.contains("64S") && !textoselected4.contains("65S")
              		        	       && !textoselected4.contains("08Z") && !textoselected4.contains("09Z") && !textoselected4.contains("10Z") && !textoselected4.contains("11Z")){
               		        	   imgbt_Com2.setBackgroundResource( R.drawable.check0 );}
               		        	  
               		          else{imgbt_Com2.setBackgroundResource( R.drawable.check1 );}

               		          // The 23 codes of this group are 14S-19S, 47S, 50S-53S, 58S-61S,
               		          // 96S-99S and 01Z-04Z.
               		          if(textoselected4.contains("14S") && textoselected4.contains("15S") && textoselected4.contains("16S") && textoselected4.contains("17S") 
               		        	       && textoselected4.contains("18S") && textoselected4.contains("19S") &&  textoselected4.contains("50S") && textoselected4.contains("51S") 
               		        	       && textoselected4.contains("52S") && textoselected4.contains("53S") &&  textoselected4.contains("58S") && textoselected4.contains("59S") 
               		        	       && textoselected4.contains("60S") && textoselected4.contains("61S") && textoselected4.contains("47S") && textoselected4.contains("96S")
               		        	       && textoselected4.contains("97S") && textoselected4.contains("98S") && textoselected4.contains("99S") && textoselected4.contains("01Z")
               		        	       && textoselected4.contains("02Z") && textoselected4.contains("03Z") && textoselected4.contains("04Z")){
               		        	imgbt_MC2.setBackgroundResource( R.drawable.check );}
               		        	  
               		        else if(!textoselected4.contains("14S") && !textoselected4.contains("15S") && !textoselected4.contains("16S") && !textoselected4.contains("17S") 
              		        	       && !textoselected4.contains("18S") && !textoselected4.contains("19S") &&  !textoselected4.contains("50S") && !textoselected4.contains("51S") 
              		        	       && !textoselected4.contains("52S") && !textoselected4.contains("53S") &&  !textoselected4.contains("58S") && !textoselected4.contains("59S") 
              		        	       && !textoselected4.contains("60S") && !textoselected4.contains("61S") && !textoselected4.contains("47S") && !textoselected4.contains("96S")
              		        	       && !textoselected4.contains("97S") && !textoselected4.contains("98S") && !textoselected4.contains("99S") && !textoselected4.contains("01Z")
              		        	       && !textoselected4.contains("02Z") && !textoselected4.contains("03Z") && !textoselected4.contains("04Z")){
              		        	imgbt_MC2.setBackgroundResource( R.drawable.check0 );}
              		        	  
              		        	  else{imgbt_MC2.setBackgroundResource( R.drawable.check1  );}  
    		          
    		          
    		          // Each box is set both ways, so a box checked earlier is cleared when its
    		          // code is absent. For 01S-99S, box chB_n maps to code "nnS", and 68 has
    		          // neither a box nor a code.
    		          if( textoselected4.contains("01S") ){ chB_1.setChecked(true); }else{ chB_1.setChecked(false);}
    		          if( textoselected4.contains("02S") ){ chB_2.setChecked(true); }else{ chB_2.setChecked(false);}
    		          if( textoselected4.contains("03S") ){ chB_3.setChecked(true); }else{ chB_3.setChecked(false);}
    		          if( textoselected4.contains("04S") ){ chB_4.setChecked(true); }else{ chB_4.setChecked(false);}
    		          if( textoselected4.contains("05S") ){ chB_5.setChecked(true); }else{ chB_5.setChecked(false);}
    		          if( textoselected4.contains("06S") ){ chB_6.setChecked(true); }else{ chB_6.setChecked(false);}
    		          if( textoselected4.contains("07S") ){ chB_7.setChecked(true); }else{ chB_7.setChecked(false);}
    		          if( textoselected4.contains("08S") ){ chB_8.setChecked(true); }else{ chB_8.setChecked(false);}
    		          if( textoselected4.contains("09S") ){ chB_9.setChecked(true); }else{ chB_9.setChecked(false);}
    		          if( textoselected4.contains("10S") ){ chB_10.setChecked(true); }else{ chB_10.setChecked(false);}
    		          if( textoselected4.contains("11S") ){ chB_11.setChecked(true); }else{ chB_11.setChecked(false);}
    		          if( textoselected4.contains("12S") ){ chB_12.setChecked(true); }else{ chB_12.setChecked(false);}
    		          if( textoselected4.contains("13S") ){ chB_13.setChecked(true); }else{ chB_13.setChecked(false);}
    		          if( textoselected4.contains("14S") ){ chB_14.setChecked(true); }else{ chB_14.setChecked(false);}
    		          if( textoselected4.contains("15S") ){ chB_15.setChecked(true); }else{ chB_15.setChecked(false);}
    		          if( textoselected4.contains("16S") ){ chB_16.setChecked(true); }else{ chB_16.setChecked(false);}
    		          if( textoselected4.contains("17S") ){ chB_17.setChecked(true); }else{ chB_17.setChecked(false);}
    		          if( textoselected4.contains("18S") ){ chB_18.setChecked(true); }else{ chB_18.setChecked(false);}
    		          if( textoselected4.contains("19S") ){ chB_19.setChecked(true); }else{ chB_19.setChecked(false);}
    		          if( textoselected4.contains("20S") ){ chB_20.setChecked(true); }else{ chB_20.setChecked(false);}
    		          if( textoselected4.contains("21S") ){ chB_21.setChecked(true); }else{ chB_21.setChecked(false);}
    		          if( textoselected4.contains("22S") ){ chB_22.setChecked(true); }else{ chB_22.setChecked(false);}
    		          if( textoselected4.contains("23S") ){ chB_23.setChecked(true); }else{ chB_23.setChecked(false);}
    		          if( textoselected4.contains("24S") ){ chB_24.setChecked(true); }else{ chB_24.setChecked(false);}
    		          if( textoselected4.contains("25S") ){ chB_25.setChecked(true); }else{ chB_25.setChecked(false);}
    		          if( textoselected4.contains("26S") ){ chB_26.setChecked(true); }else{ chB_26.setChecked(false);}
    		          if( textoselected4.contains("27S") ){ chB_27.setChecked(true); }else{ chB_27.setChecked(false);}
    		          if( textoselected4.contains("28S") ){ chB_28.setChecked(true); }else{ chB_28.setChecked(false);}
    		          if( textoselected4.contains("29S") ){ chB_29.setChecked(true); }else{ chB_29.setChecked(false);}
    		          if( textoselected4.contains("30S") ){ chB_30.setChecked(true); }else{ chB_30.setChecked(false);}
    		          // This extra box sits after chB_30 but maps to "14Z", a code in the group
    		          // that includes 29S-31S.
    		          if( textoselected4.contains("14Z") ){ cheB_30_1.setChecked(true); }else{ cheB_30_1.setChecked(false);}
    		          if( textoselected4.contains("31S") ){ chB_31.setChecked(true); }else{ chB_31.setChecked(false);}
    		          if( textoselected4.contains("32S") ){ chB_32.setChecked(true); }else{ chB_32.setChecked(false);}
    		          if( textoselected4.contains("33S") ){ chB_33.setChecked(true); }else{ chB_33.setChecked(false);}
    		          if( textoselected4.contains("34S") ){ chB_34.setChecked(true); }else{ chB_34.setChecked(false);}
    		          if( textoselected4.contains("35S") ){ chB_35.setChecked(true); }else{ chB_35.setChecked(false);}
    		          if( textoselected4.contains("36S") ){ chB_36.setChecked(true); }else{ chB_36.setChecked(false);}
    		          if( textoselected4.contains("37S") ){ chB_37.setChecked(true); }else{ chB_37.setChecked(false);}
    		          if( textoselected4.contains("38S") ){ chB_38.setChecked(true); }else{ chB_38.setChecked(false);}
    		          if( textoselected4.contains("39S") ){ chB_39.setChecked(true); }else{ chB_39.setChecked(false);}
    		          if( textoselected4.contains("40S") ){ chB_40.setChecked(true); }else{ chB_40.setChecked(false);}
    		          if( textoselected4.contains("41S") ){ chB_41.setChecked(true); }else{ chB_41.setChecked(false);}
    		          if( textoselected4.contains("42S") ){ chB_42.setChecked(true); }else{ chB_42.setChecked(false);}
    		          if( textoselected4.contains("43S") ){ chB_43.setChecked(true); }else{ chB_43.setChecked(false);}
    		          if( textoselected4.contains("44S") ){ chB_44.setChecked(true); }else{ chB_44.setChecked(false);}
    		          if( textoselected4.contains("45S") ){ chB_45.setChecked(true); }else{ chB_45.setChecked(false);}
    		          if( textoselected4.contains("46S") ){ chB_46.setChecked(true); }else{ chB_46.setChecked(false);}
    		          if( textoselected4.contains("47S") ){ chB_47.setChecked(true); }else{ chB_47.setChecked(false);}
    		          if( textoselected4.contains("48S") ){ chB_48.setChecked(true); }else{ chB_48.setChecked(false);}
    		          if( textoselected4.contains("49S") ){ chB_49.setChecked(true); }else{ chB_49.setChecked(false);}
    		          if( textoselected4.contains("50S") ){ chB_50.setChecked(true); }else{ chB_50.setChecked(false);}
    		          if( textoselected4.contains("51S") ){ chB_51.setChecked(true); }else{ chB_51.setChecked(false);}
    		          if( textoselected4.contains("52S") ){ chB_52.setChecked(true); }else{ chB_52.setChecked(false);}
    		          if( textoselected4.contains("53S") ){ chB_53.setChecked(true); }else{ chB_53.setChecked(false);}
    		          if( textoselected4.contains("54S") ){ chB_54.setChecked(true); }else{ chB_54.setChecked(false);}
    		          if( textoselected4.contains("55S") ){ chB_55.setChecked(true); }else{ chB_55.setChecked(false);}
    		          if( textoselected4.contains("56S") ){ chB_56.setChecked(true); }else{ chB_56.setChecked(false);}
    		          if( textoselected4.contains("57S") ){ chB_57.setChecked(true); }else{ chB_57.setChecked(false);}
    		          if( textoselected4.contains("58S") ){ chB_58.setChecked(true); }else{ chB_58.setChecked(false);}
    		          if( textoselected4.contains("59S") ){ chB_59.setChecked(true); }else{ chB_59.setChecked(false);}
    		          if( textoselected4.contains("60S") ){ chB_60.setChecked(true); }else{ chB_60.setChecked(false);}
    		          if( textoselected4.contains("61S") ){ chB_61.setChecked(true); }else{ chB_61.setChecked(false);}
    		          if( textoselected4.contains("62S") ){ chB_62.setChecked(true); }else{ chB_62.setChecked(false);}
    		          if( textoselected4.contains("63S") ){ chB_63.setChecked(true); }else{ chB_63.setChecked(false);}
    		          if( textoselected4.contains("64S") ){ chB_64.setChecked(true); }else{ chB_64.setChecked(false);}
    		          if( textoselected4.contains("65S") ){ chB_65.setChecked(true); }else{ chB_65.setChecked(false);}
    		          if( textoselected4.contains("66S") ){ chB_66.setChecked(true); }else{ chB_66.setChecked(false);}
    		          if( textoselected4.contains("67S") ){ chB_67.setChecked(true); }else{ chB_67.setChecked(false);}
    		          if( textoselected4.contains("69S") ){ chB_69.setChecked(true); }else{ chB_69.setChecked(false);}
    		          if( textoselected4.contains("70S") ){ chB_70.setChecked(true); }else{ chB_70.setChecked(false);}
    		          if( textoselected4.contains("71S") ){ chB_71.setChecked(true); }else{ chB_71.setChecked(false);}
    		          if( textoselected4.contains("72S") ){ chB_72.setChecked(true); }else{ chB_72.setChecked(false);}
    		          if( textoselected4.contains("73S") ){ chB_73.setChecked(true); }else{ chB_73.setChecked(false);}
    		          if( textoselected4.contains("74S") ){ chB_74.setChecked(true); }else{ chB_74.setChecked(false);}
    		          if( textoselected4.contains("75S") ){ chB_75.setChecked(true); }else{ chB_75.setChecked(false);}
    		          if( textoselected4.contains("76S") ){ chB_76.setChecked(true); }else{ chB_76.setChecked(false);}
    		          if( textoselected4.contains("77S") ){ chB_77.setChecked(true); }else{ chB_77.setChecked(false);}
    		          if( textoselected4.contains("78S") ){ chB_78.setChecked(true); }else{ chB_78.setChecked(false);}
    		          if( textoselected4.contains("79S") ){ chB_79.setChecked(true); }else{ chB_79.setChecked(false);}
    		          if( textoselected4.contains("80S") ){ chB_80.setChecked(true); }else{ chB_80.setChecked(false);}
    		          if( textoselected4.contains("81S") ){ chB_81.setChecked(true); }else{ chB_81.setChecked(false);}
    		          if( textoselected4.contains("82S") ){ chB_82.setChecked(true); }else{ chB_82.setChecked(false);}
    		          if( textoselected4.contains("83S") ){ chB_83.setChecked(true); }else{ chB_83.setChecked(false);}
    		          if( textoselected4.contains("84S") ){ chB_84.setChecked(true); }else{ chB_84.setChecked(false);}
    		          if( textoselected4.contains("85S") ){ chB_85.setChecked(true); }else{ chB_85.setChecked(false);}
    		          if( textoselected4.contains("86S") ){ chB_86.setChecked(true); }else{ chB_86.setChecked(false);}
    		          if( textoselected4.contains("87S") ){ chB_87.setChecked(true); }else{ chB_87.setChecked(false);}
    		          if( textoselected4.contains("88S") ){ chB_88.setChecked(true); }else{ chB_88.setChecked(false);}
    		          if( textoselected4.contains("89S") ){ chB_89.setChecked(true); }else{ chB_89.setChecked(false);}
    		          if( textoselected4.contains("90S") ){ chB_90.setChecked(true); }else{ chB_90.setChecked(false);}
    		          if( textoselected4.contains("91S") ){ chB_91.setChecked(true); }else{ chB_91.setChecked(false);}
    		          if( textoselected4.contains("92S") ){ chB_92.setChecked(true); }else{ chB_92.setChecked(false);}
    		          if( textoselected4.contains("93S") ){ chB_93.setChecked(true); }else{ chB_93.setChecked(false);}
    		          if( textoselected4.contains("94S") ){ chB_94.setChecked(true); }else{ chB_94.setChecked(false);}
    		          if( textoselected4.contains("95S") ){ chB_95.setChecked(true); }else{ chB_95.setChecked(false);}
    		          if( textoselected4.contains("96S") ){ chB_96.setChecked(true); }else{ chB_96.setChecked(false);}
    		          if( textoselected4.contains("97S") ){ chB_97.setChecked(true); }else{ chB_97.setChecked(false);}
    		          if( textoselected4.contains("98S") ){ chB_98.setChecked(true); }else{ chB_98.setChecked(false);}
    		          if( textoselected4.contains("99S") ){ chB_99.setChecked(true); }else{ chB_99.setChecked(false);}
    		          // From here, box numbers map to the Z series: chB_(99+k) maps to code "0kZ".
    		          // For example, chB_100 is "01Z" and chB_110 is "11Z".
    		          if( textoselected4.contains("01Z") ){ chB_100.setChecked(true); }else{ chB_100.setChecked(false);}
    		          if( textoselected4.contains("02Z") ){ chB_101.setChecked(true); }else{ chB_101.setChecked(false);}
    		          if( textoselected4.contains("03Z") ){ chB_102.setChecked(true); }else{ chB_102.setChecked(false);}
    		          if( textoselected4.contains("04Z") ){ chB_103.setChecked(true); }else{ chB_103.setChecked(false);}
    		          if( textoselected4.contains("05Z") ){ chB_104.setChecked(true); }else{ chB_104.setChecked(false);}
    		          if( textoselected4.contains("06Z") ){ chB_105.setChecked(true); }else{ chB_105.setChecked(false);}
    		          if( textoselected4.contains("07Z") ){ chB_106.setChecked(true); }else{ chB_106.setChecked(false);}
    		          if( textoselected4.contains("08Z") ){ chB_107.setChecked(true); }else{ chB_107.setChecked(false);}
    		          if( textoselected4.contains("09Z") ){ chB_108.setChecked(true); }else{ chB_108.setChecked(false);}
    		          if( textoselected4.contains("10Z") ){ chB_109.setChecked(true); }else{ chB_109.setChecked(false);}
    		          if( textoselected4.contains("11Z") ){ chB_110.setChecked(true); }else{ chB_110.setChecked(false);}
    		          // This box follows the same shift: 111 maps to "12Z", and chB_112 on the
    		          // next line maps to "13Z".
    		          if( textoselected4.contains("12Z") ){ cheB_111.setChecked(true); }else{ cheB_111.setChecked(false);}
    		          if( textoselected4.contains("13Z") ){ chB_112.setChecked(true); }else{ chB_112.setChecked(false);}
    		          
    	        }
    	  
      }
	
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
					if("S".equalsIgnoreCase(guide)){bundle.putString("guia", "S"); bundle.putString("fromform", "guia");}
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
    /**
     * Shows a confirmation dialog before saving the form. msg17 serves as both the prompt text and
     * the confirm button label, and msg18 labels the cancel button.
     */
    public void crearDialogSelect1(){
        final Dialog dialogC = new Dialog(this);
        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancellable, so only the two buttons can close it.
        dialogC.setCancelable(false);
        dialogC.setContentView(R.layout.dialog_save_fra);
        dialogC.show();

        TextView txt=(TextView)dialogC.findViewById(R.id.tview_3);
        txt.setVisibility(View.VISIBLE);txt.setText(msg17);
        Button btn1=(Button)dialogC.findViewById(R.id.bt_1);
        Button btn2=(Button)dialogC.findViewById(R.id.bt_2);
        btn1.setVisibility(View.VISIBLE); btn2.setVisibility(View.VISIBLE);
        btn1.setText(msg17);btn2.setText(msg18);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog is closed first, so it disappears whether or not the
                // user has permission.
                dialogC.cancel();
                // Only users whose permission string contains "07S" may save; anyone else just
                // sees msgb71, because the dialog is already closed. permisos, tipo_usuarioV and
                // tipo_usuarioA must be non-null here, or this click throws.
                if(permisos.contains("07S")){
                    // These fields are all filled before the task is started, so they must be
                    // complete by that point.
                    query_No="facturar";
                    textoselected1=txt_1.getText().toString();textoselected2=txt_2.getText().toString();textoselected3=txt_3.getText().toString();textoselected4="";
                    // The spinner's selected view must be a TextView. getSelectedView() returns
                    // null when nothing is selected, and this line then throws.
                    TextView selected = (TextView) spinner1.getSelectedView();tc=selected.getText().toString();
                    // tipo_usuarioV is checked before tipo_usuarioA, so V wins if both labels
                    // match. If neither matches, type keeps its previous value, which starts as
                    // "".
                    if(tipo_usuarioV.equalsIgnoreCase(tc)){
                        type="V";
                    }else if(tipo_usuarioA.equalsIgnoreCase(tc)){
                        type="A";
                    }
                    // Build the permission code string from the checked boxes
                    if(chB_1.isChecked()){textoselected4="01S";}if(chB_2.isChecked()){textoselected4+="02S";}if(chB_3.isChecked()){textoselected4+="03S";}if(chB_4.isChecked()){textoselected4+="04S";}if(chB_5.isChecked()){textoselected4+="05S";}
                    // Codes are appended in ascending box order with no separator. The first box
                    // assigns rather than appends, which is harmless only because the string was
                    // reset to "" just above.
                    if(chB_6.isChecked()){textoselected4+="06S";}if(chB_7.isChecked()){textoselected4+="07S";}if(chB_8.isChecked()){textoselected4+="08S";}if(chB_9.isChecked()){textoselected4+="09S";}if(chB_10.isChecked()){textoselected4+="10S";}
                    if(chB_11.isChecked()){textoselected4+="11S";}if(chB_12.isChecked()){textoselected4+="12S";}if(chB_13.isChecked()){textoselected4+="13S";}if(chB_14.isChecked()){textoselected4+="14S";}if(chB_15.isChecked()){textoselected4+="15S";}
                    if(chB_16.isChecked()){textoselected4+="16S";}if(chB_17.isChecked()){textoselected4+="17S";}if(chB_18.isChecked()){textoselected4+="18S";}if(chB_19.isChecked()){textoselected4+="19S";}if(chB_20.isChecked()){textoselected4+="20S";}
                    if(chB_21.isChecked()){textoselected4+="21S";}if(chB_22.isChecked()){textoselected4+="22S";}if(chB_23.isChecked()){textoselected4+="23S";}if(chB_24.isChecked()){textoselected4+="24S";}if(chB_25.isChecked()){textoselected4+="25S";}
                    if(chB_26.isChecked()){textoselected4+="26S";}if(chB_27.isChecked()){textoselected4+="27S";}if(chB_28.isChecked()){textoselected4+="28S";}if(chB_29.isChecked()){textoselected4+="29S";}if(chB_30.isChecked()){textoselected4+="30S";}
                    if(chB_31.isChecked()){textoselected4+="31S";}if(chB_32.isChecked()){textoselected4+="32S";}if(chB_33.isChecked()){textoselected4+="33S";}if(chB_34.isChecked()){textoselected4+="34S";}if(chB_35.isChecked()){textoselected4+="35S";}
                    if(chB_36.isChecked()){textoselected4+="36S";}if(chB_37.isChecked()){textoselected4+="37S";}if(chB_38.isChecked()){textoselected4+="38S";}if(chB_39.isChecked()){textoselected4+="39S";}if(chB_40.isChecked()){textoselected4+="40S";}
                    if(chB_41.isChecked()){textoselected4+="41S";}if(chB_42.isChecked()){textoselected4+="42S";}if(chB_43.isChecked()){textoselected4+="43S";}if(chB_44.isChecked()){textoselected4+="44S";}if(chB_45.isChecked()){textoselected4+="45S";}
                    if(chB_46.isChecked()){textoselected4+="46S";}if(chB_47.isChecked()){textoselected4+="47S";}if(chB_48.isChecked()){textoselected4+="48S";}if(chB_49.isChecked()){textoselected4+="49S";}if(chB_50.isChecked()){textoselected4+="50S";}
                    if(chB_51.isChecked()){textoselected4+="51S";}if(chB_52.isChecked()){textoselected4+="52S";}if(chB_53.isChecked()){textoselected4+="53S";}if(chB_54.isChecked()){textoselected4+="54S";}if(chB_55.isChecked()){textoselected4+="55S";}
                    if(chB_56.isChecked()){textoselected4+="56S";}if(chB_57.isChecked()){textoselected4+="57S";}if(chB_58.isChecked()){textoselected4+="58S";}if(chB_59.isChecked()){textoselected4+="59S";}if(chB_60.isChecked()){textoselected4+="60S";}
                    if(chB_61.isChecked()){textoselected4+="61S";}if(chB_62.isChecked()){textoselected4+="62S";}if(chB_63.isChecked()){textoselected4+="63S";}if(chB_64.isChecked()){textoselected4+="64S";}if(chB_65.isChecked()){textoselected4+="65S";}
                    if(chB_66.isChecked()){textoselected4+="66S";}if(chB_67.isChecked()){textoselected4+="67S";}if(chB_69.isChecked()){textoselected4+="69S";}if(chB_70.isChecked()){textoselected4+="70S";}if(chB_71.isChecked()){textoselected4+="71S";}
                    if(chB_72.isChecked()){textoselected4+="72S";}if(chB_73.isChecked()){textoselected4+="73S";}if(chB_74.isChecked()){textoselected4+="74S";}if(chB_75.isChecked()){textoselected4+="75S";}if(chB_76.isChecked()){textoselected4+="76S";}
                    if(chB_77.isChecked()){textoselected4+="77S";}if(chB_78.isChecked()){textoselected4+="78S";}if(chB_79.isChecked()){textoselected4+="79S";}if(chB_80.isChecked()){textoselected4+="80S";}if(chB_81.isChecked()){textoselected4+="81S";}
                    if(chB_82.isChecked()){textoselected4+="82S";}if(chB_83.isChecked()){textoselected4+="83S";}if(chB_84.isChecked()){textoselected4+="84S";}if(chB_85.isChecked()){textoselected4+="85S";}if(chB_86.isChecked()){textoselected4+="86S";}
                    if(chB_87.isChecked()){textoselected4+="87S";}if(chB_88.isChecked()){textoselected4+="88S";}if(chB_89.isChecked()){textoselected4+="89S";}if(chB_90.isChecked()){textoselected4+="90S";}if(chB_91.isChecked()){textoselected4+="91S";}
                    if(chB_92.isChecked()){textoselected4+="92S";}if(chB_93.isChecked()){textoselected4+="93S";}if(chB_94.isChecked()){textoselected4+="94S";}if(chB_95.isChecked()){textoselected4+="95S";}if(chB_96.isChecked()){textoselected4+="96S";}
                    // From box 100 on, codes switch to a "Z" series numbered from 01, so each code
                    // stays three characters. For example, boxes 1, 7 and 100 give "01S07S01Z".
                    if(chB_97.isChecked()){textoselected4+="97S";}if(chB_98.isChecked()){textoselected4+="98S";}if(chB_99.isChecked()){textoselected4+="99S";}if(chB_100.isChecked()){textoselected4+="01Z";
                    }if(chB_101.isChecked()){textoselected4+="02Z";}if(chB_102.isChecked()){textoselected4+="03Z";}if(chB_103.isChecked()){textoselected4+="04Z";}if(chB_104.isChecked()){textoselected4+="05Z";
                    }if(chB_105.isChecked()){textoselected4+="06Z";}if(chB_106.isChecked()){textoselected4+="07Z";}if(chB_107.isChecked()){textoselected4+="08Z";
                    }if(chB_108.isChecked()){textoselected4+="09Z";}if(chB_109.isChecked()){textoselected4+="10Z";}if(chB_110.isChecked()){textoselected4+="11Z";
                    }if(cheB_111.isChecked()){textoselected4+="12Z";}if(chB_112.isChecked()){textoselected4+="13Z";}if(cheB_30_1.isChecked()){textoselected4+="14Z";}

                    // A new non-cancellable progress dialog is stored in the field on every
                    // confirm, before the task is created.
                    pDialog = new ProgressDialog(Activity_vendedores.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setMessage("Procesando...");pDialog.setCancelable(false);pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(100);
                    // A fresh task is needed on every confirm because an AsyncTask instance can
                    // only be executed once.
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }else{
                    Toast.makeText(getApplicationContext(),msgb71,Toast.LENGTH_LONG).show();
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogC.cancel();
            }
        });
    }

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
					if ("S".equalsIgnoreCase(guide)) {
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
            query_No = "queryBanc";
            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();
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
            query_No = "queryCons";
            tarea2 = new MiTareaAsincronaDialog();
            tarea2.execute();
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

    private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {

        public void reconteo() {
            publishProgress(contador23);

        }

        @Override
        protected Boolean doInBackground(Void... params) {


            reconteo();

            if(query_No.equals("facturar"))
            {

                consultarUsuario();
                if("S".equalsIgnoreCase(guide))
                {

                    updateGuia();
                }

            }
            else if(query_No.equals("queryBanc")||
                    query_No.equals("queryCons"))
            {
                queryConsyBanc();


            }
            else
            {

                vervideo();
            }

            return true;
        }

        private void queryConsyBanc() {

            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0186";
            String METHOD_NAME = "Cr0186";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            Log.i("kiukiuu", " - " + SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                SoapObject result = (SoapObject) envelope.getResponse();

                empresasList.clear();
                empresasList2.clear();
                ListBC.clear();
                ListBC2.clear();
                ListBC3.clear();

                int cant=result.getPropertyCount();
                final Class1[] items = new Class1[cant];
                for (int ii = 0; ii < cant; ii++) {
                    SoapObject ic = (SoapObject) result.getProperty(ii);
                    Log.i("kiukiuu", "0 - " + ic.getProperty(0).toString());
                    Log.i("kiukiuu", "1 - " + ic.getProperty(1).toString());
                    Log.i("kiukiuu", "2 - " + ic.getProperty(2).toString());
                    // Rows of type TIPO_CONS are consecutives, all others are banks
                    if("TIPO_CONS".equalsIgnoreCase(ic.getProperty(0).toString())){

                        ListBC.add(ic.getProperty(2).toString());
                        empresasList.add(new Class1(ic.getProperty(2).toString(),
                                ic.getProperty(0).toString(), "QConsBanc", ""));

                    }
                    else
                    {
                        ListBC2.add(ic.getProperty(0).toString());
                        ListBC3.add(ic.getProperty(2).toString());

                        empresasList2.add(new Class1(ic.getProperty(0).toString(),
                                ic.getProperty(2).toString(), "QConsBanc", ""));

                    }

                }



                respQuery="SI";
            } catch (Exception e) {
                Log.i("error consu cons", ": " + e);
                respQuery="NO";
            }
        }


        public void vervideo() {


            String SOAP_ACTION = "http://"+servidor+"/Cr0033";
            String OPERATION_NAME = "Cr0033";
            String WSDL_TARGET_NAMESPACE = "http://"+servidor+"/";
            String SOAP_ADDRESS = servhtt+servidor+"/service/ServicioRes.asmx";

            SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, OPERATION_NAME);

            request.addProperty("camp1", VideoNo);


            request.addProperty("camp2", "YOUR_SERVICE_KEY");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;
            soapEnvelope.setOutputSoapObject(request);

            HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
            contador23 = 50;

            msgboxfinal = opti74;
            reconteo();
            try {
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                SoapPrimitive response = (SoapPrimitive) soapEnvelope.getResponse();

                String table = response.toString();

                Uri uri = Uri.parse(table.trim());
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } else {
                    Log.i("error", "error consiguiendo nombre del video");
                }

            } catch (Exception e) {

                Log.i("error", "error consiguiendo nombre del video");
                respQuery = "NO";
            }

        }


        private void consultarUsuario() {

            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0017";
            String METHOD_NAME = "Cr0017";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany+"_"+codeClient);
            request.addProperty("camp2", actualCompany);
            request.addProperty("camp3", "YOUR_SERVICE_KEY");

            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {

                contador23 = 10;

                msgboxfinal = msg26;

                reconteo();

                androidHttpTransport.call(SOAP_ACTION, envelope);


                SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();

                int ceropeos = Integer.parseInt(resultado_xml.toString());
                // An existing contact is updated, otherwise it is registered
                if (ceropeos>0) {


                    respQuery = "N";
                    camp1= "CU2";
                    updatecontact();
                } else {

                    camp1= "CU";

                    regcontact();
                }
            } catch (Exception e) {
                respQuery = "N";
                Log.i("problema", "el rrsultado " + e);
            }


        }

        public void updatecontact() {
            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0043";
            String METHOD_NAME = "Cr0043";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("camp1", actualCompany+"_"+codeClient);
            request.addProperty("camp2", txt_1.getText().toString());
            request.addProperty("camp3", txt_2.getText().toString());
            request.addProperty("camp4", txt_3.getText().toString());
            request.addProperty("camp5", CadenaBancos);
            request.addProperty("camp6", CadenaCons);
            request.addProperty("camp7", type);
            request.addProperty("camp8", textoselected4);
            request.addProperty("camp9", "YOUR_SERVICE_KEY");
            request.addProperty("camp11", "");
            request.addProperty("camp12", emailreg);
            request.addProperty("camp13", "A_"+actualizado);
            request.addProperty("camp14", "");
            request.addProperty("camp15", "");
            request.addProperty("camp16", "");
            request.addProperty("camp17", "");
            request.addProperty("camp18", "");
            request.addProperty("camp19", "");
            request.addProperty("camp20", "");
            request.addProperty("campS", SWB);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {

                contador23 = 80;

                msgboxfinal = msg43;

                reconteo();

                androidHttpTransport.call(SOAP_ACTION, envelope);



                SoapPrimitive resultado_xml = (SoapPrimitive) envelope.getResponse();

                String getrestotal = resultado_xml.toString();
                if (getrestotal.equals("1")) {
                    respQuery = "Y";
                }


            } catch (Exception e) {

                Log.i("problema", "al modificar usuario " + e);
                respQuery = "N";
            }
        }

        public void regcontact() {

            String NAMESPACE = servhtt+servidor+"/";
            String URL = servhtt+servidor+"/service/ServicioRes.asmx";
            String SOAP_ACTION = servhtt+servidor+"/Cr0016N2";
            String METHOD_NAME = "Cr0016N2";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            Log.i("kiukiu", "0 - " + SWB);
            request.addProperty("camp1", actualCompany);
            request.addProperty("camp2", txt_1.getText().toString());
            request.addProperty("camp3", txt_2.getText().toString());
            request.addProperty("camp4", txt_3.getText().toString());
            request.addProperty("camp5", CadenaBancos);
            request.addProperty("camp6", CadenaCons);
            request.addProperty("camp7", type);
            request.addProperty("camp8", textoselected4);
            request.addProperty("camp9", "YOUR_SERVICE_KEY");
            request.addProperty("camp10", emailreg);
            request.addProperty("camp11", "");
            request.addProperty("camp12", "A_"+actualizado);
            request.addProperty("camp13", "");
            request.addProperty("camp14", "");
            request.addProperty("camp15", "");
            request.addProperty("camp16", "");
            request.addProperty("camp17", "");
            request.addProperty("camp18", "");
            request.addProperty("camp19", "");
            request.addProperty("campS", SWB);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);


            envelope.dotNet = true;

            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);



                final SoapObject obj = (SoapObject) envelope.getResponse();

                SoapObject ic = (SoapObject) obj.getProperty(0);
                String getalta = ic.getProperty(0).toString();
                if (getalta.equals("N")) {
                    respQuery = "N";

                } else {
                    respQuery = "S";

                }


            } catch (Exception e) {
                respQuery = "N";

            }

        }





        @Override
        protected void onProgressUpdate(Integer... progreso) {
            pDialog.setProgress(contador23);
            pDialog.setMessage(msgboxfinal);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected void onPreExecute() {
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
            respQuery = "";
            pDialog.setProgress(0);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                pDialog.dismiss();
                if ("N".equalsIgnoreCase(respQuery)) {
                    Toast.makeText(getApplicationContext(), msgb256,
                            Toast.LENGTH_LONG).show();
                } else {
                    if ("CU1".equalsIgnoreCase(query)&&"S".equalsIgnoreCase(guide))
                    {
                        limpiar();
                        Toast.makeText(getApplicationContext(), lay134,
                                Toast.LENGTH_LONG).show();

                        Intent i = new Intent(Activity_vendedores.this, Guia_inicio.class);


                        Bundle b = new Bundle();
                        b.putString("actualCompany", actualCompany);
                        b.putString("actualCompName", actualCompName);
                        b.putString("fromform", fromform);
                        b.putString("emailreg", emailreg);
                        b.putString("actualTipoUser", actualTipoUser);
                        b.putString("permisos", permisos);
                        i.putExtras(b);
                        startActivity(i);
                        finish();
                    }
                    else if("CU3".equalsIgnoreCase(query)&&"S".equalsIgnoreCase(guide))
                    {
                        limpiar();
                        Toast.makeText(getApplicationContext(), lay167,
                                Toast.LENGTH_LONG).show();

                        Intent i = new Intent(Activity_vendedores.this, Guia_inicio.class);


                        Bundle b = new Bundle();
                        b.putString("actualCompany", actualCompany);
                        b.putString("actualCompName", actualCompName);
                        b.putString("fromform", fromform);
                        b.putString("emailreg", emailreg);
                        b.putString("actualTipoUser", actualTipoUser);
                        b.putString("permisos", permisos);
                        i.putExtras(b);
                        startActivity(i);
                        finish();
                    }
                    else if ("Y".equalsIgnoreCase(respQuery))
                    {
                        Toast.makeText(getApplicationContext(),msg28,
                                Toast.LENGTH_LONG).show();
                        limpiar();
                    }
                    else if ("S".equalsIgnoreCase(respQuery)) {

                        Toast.makeText(getApplicationContext(), msg29,
                                Toast.LENGTH_LONG).show();
                        limpiar();
                    }
                    else if ("SI".equalsIgnoreCase(respQuery)) {
                        if(query_No.equals("queryBanc"))
                            dialogBanco();

                        else if(query_No.equals("queryCons"))
                            dialogConsecutivo();

                    }
                    else if ("NO".equalsIgnoreCase(respQuery)) {

                        Toast.makeText(getApplicationContext(), optio33,
                                Toast.LENGTH_LONG).show();

                    }

                }
            }



        }
    }
	 
	 }

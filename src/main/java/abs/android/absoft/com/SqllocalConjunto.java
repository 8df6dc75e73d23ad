/*
 * Builds and versions the app's local SQLite database through Android's SQLiteOpenHelper. The
 * constructor fixes the schema version at 25. The framework calls onCreate when the file is first
 * opened with no stored version, and it issues 27 CREATE TABLE statements, one per table. When a
 * database stored at version 24 or lower is opened, onUpgrade drops and recreates only GastoDet,
 * leaving every other table and its rows untouched. The private string fields at the end hold
 * copies of many of the same CREATE statements plus several DROP statements as per-instance
 * constants.
 */
package abs.android.absoft.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * None of the 27 tables declares a primary key, unique constraint or foreign key. Duplicate rows
 * are therefore accepted, and each row is addressed only by SQLite's implicit rowid. Any links
 * between tables, such as a shared Company or DOCUMENT value, exist only in the queries that read
 * them.
 */
public class SqllocalConjunto extends SQLiteOpenHelper {


    /**
     * Takes the caller's context, database file name and optional cursor factory, and passes them
     * to SQLiteOpenHelper together with the fixed version. Per the Android API, a null name makes
     * the database in-memory, so it is rebuilt by onCreate on each open. A null factory gives the
     * default cursors.
     */
    public SqllocalConjunto(Context context, String name,
                            SQLiteDatabase.CursorFactory factory) {
        // The framework compares this 25 with the version stored in the file. If no version is
        // stored, onCreate runs. A lower stored version, such as 24, calls onUpgrade(db, 24, 25).
        // A higher one goes to the default onDowngrade, which throws. The database is opened
        // lazily, on the first getWritableDatabase or getReadableDatabase call, not here.
        super(context, name, factory, 25);
    }


    /**
     * SQLiteOpenHelper runs this inside a transaction and records version 25 only after it
     * returns. If any execSQL below throws, every table created so far is rolled back, and
     * onCreate runs again on the next open. No table references another, so the order of the
     * statements does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //SQL para crear la tabla de Registro
        String sqlCreateTableReg = "CREATE TABLE Registro (Mail varchar(80) not null, Passw varchar(80) not null, Company varchar(6) not null, Account varchar(1), Coment varchar(400) not null)";
        // SQLite does not enforce the length in varchar(n). A Mail value longer than 80 characters
        // is stored whole, with TEXT affinity. Only the not null markers are enforced: inserting
        // null into Mail, Passw, Company or Coment fails with a constraint error. Account may be
        // null.
        db.execSQL(sqlCreateTableReg);
        //SQL para crear la tabla de clientes de la empresa
        String sqlCreateTableClientes = "CREATE TABLE Cliente (Company varchar(6) not null, APTO varchar(10) not null, PASSW varchar(20) not null, NAME varchar(80) not null, " +
                "TIPO varchar(1) not null, PHONE1 varchar(25), PHONE2 varchar(25), ADRESS2 varchar(80), MAIL varchar(80) not null)";
        // Only PHONE1, PHONE2 and ADRESS2 accept null. Inserting a row without NAME or MAIL raises
        // a constraint error instead of storing an empty row.
        db.execSQL(sqlCreateTableClientes);
        //SQL para crear la tabla de las cuentas de la empresa
        String sqlCreateTableCuentas = "CREATE TABLE Cuenta (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null)";
        // Cuenta requires all three columns. With no key, the same Company and DOCUMENT pair can
        // appear in several rows, each with its own DESCR.
        db.execSQL(sqlCreateTableCuentas);
        //SQL para crear la tabla de los bancos de la empresa
        String sqlCreateTableBancos = "CREATE TABLE Banco (Company varchar(6) not null, DOCUMENT varchar(20) not null)";
        // Banco holds only a Company and a DOCUMENT value, both required.
        db.execSQL(sqlCreateTableBancos);
        //SQL para crear la tabla de los productos de la empresa
        String sqlCreateTableNovds = "CREATE TABLE Novd (Company varchar(6) not null, DOCUMENT varchar(13) not null, DESCR varchar(80) not null, " +
                "PRICE1 numeric(18,2) not null, PRICE2 numeric(18,2) not null, PRICE3 numeric(18,2), GRUPO1 varchar(30) not null, GRUPO2 varchar(30) not null, " +
                "GRUPO3 varchar(30) not null, OBSERV varchar(150) not null,BODEGA varchar(20) not null, UND_MED varchar(10) not null, " +
                "invMax numeric(18,2) not null,invMin numeric(18,2) not null,tiempoRep numeric(18,2) not null, Iva numeric(18,2) not null, Promedio_mens numeric(18,2)not null, " +
                "REFERENCIA varchar(20)not null, TIP_IMPUESTO varchar(2), BRANDNAME varchar(30), MODELNAME varchar(30), DESCUENTO numeric(18,2))";
        // numeric(18,2) gives these columns NUMERIC affinity in SQLite, but neither the precision
        // nor the scale is enforced. A value inserted as the text '12.50' is converted and stored
        // as the number 12.5, not as text with two decimals. PRICE3, TIP_IMPUESTO, BRANDNAME,
        // MODELNAME and DESCUENTO are the only nullable columns.
        db.execSQL(sqlCreateTableNovds);
        //SQL para crear la tabla de referencia de los productos
        String sqlCreateTableNovdsdet2 = "CREATE TABLE Novd_det2 (Company varchar(6) not null, DOCUMENT varchar(13) not null, CODE_CLIENTE varchar(13) not null, VALOR1 numeric(18,2) not null, OBSERV varchar(200) not null)";
        // DOCUMENT here is varchar(13), the same width as DOCUMENT in Novd. Every column is
        // required, including OBSERV.
        db.execSQL(sqlCreateTableNovdsdet2);
        //SQL para crear la tabla de Facturas Detalle
        String sqlCreateTableFactDet = "CREATE TABLE FactDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
                "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, PASSW varchar(20) not null, COMPRA int, DATO1 varchar(1) not null, DATO2 varchar(30) not null,Iva numeric(18,2) not null,CONSEC int not null)";
        // COMPRA is the only nullable column. CONSEC is int, so it gets INTEGER affinity, while
        // DOCUMENT and PASSW remain text.
        db.execSQL(sqlCreateTableFactDet);
        //SQL para crear la tabla de Compras Detalle
        String sqlCreateTableCompDet = "CREATE TABLE CompDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
                "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, FACTURA varchar(20) not null, DIAS_P int not null, IVA numeric(18,2) not null, DATO1 varchar(1) not null, " +
                "DATO2 varchar(30) not null, NIT_PROV varchar(20) not null, PROVEEDOR varchar(80) not null)";
        // Besides the price and quantity, each row requires FACTURA, DIAS_P, NIT_PROV and
        // PROVEEDOR. An insert must supply every column.
        db.execSQL(sqlCreateTableCompDet);
        // MultiScan stores DOCUMENT and PTO as int, unlike the varchar DOCUMENT columns of the
        // detail tables. A text key such as '0012' saved here is converted to the integer 12 and
        // loses its leading zeros.
        String sqlCreateTable_mult_scan = "CREATE TABLE MultiScan ( CONSEC int not null, DOCUMENT int not null, Company varchar(6) not null, PTO int not null," +
                " Code1 varchar(80) not null, Code2 varchar(80) not null)";
        // All six MultiScan columns are not null.
        db.execSQL(sqlCreateTable_mult_scan);
        //SQL para crear la tabla de Pedidos Detalle
        String sqlCreateTablePedidoDet = "CREATE TABLE PedidoDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
                "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, PASSW varchar(20) not null, COMPRA int, DATO1 varchar(1) not null, DATO2 varchar(300) not null,Iva numeric(18,2) not null,CONSEC int not null)";
        // Same column set as FactDet except that DATO2 is declared varchar(300) instead of
        // varchar(30). Since SQLite ignores both lengths, the difference only documents intent.
        db.execSQL(sqlCreateTablePedidoDet);
        //SQL para crear la tabla de Cobros Detalle
        String sqlCreateTableCobroDet = "CREATE TABLE CobroDet (Company varchar(6) not null, FACTURA int not null, vr_factura numeric(18,2) not null, DOCUMENT int not null, NAME varchar(80) not null, " +
                "ABONO numeric(18,2) not null, T_C varchar(3) not null, saldo_anterior numeric(18,2) not null, CLIENTE varchar(12) not null, " +
                "RteFte numeric(18,2) not null, RteIva numeric(18,2) not null, RteIca numeric(18,2) not null, Descuento numeric(18,2) not null, Otros numeric(18,2) not null)";
        // FACTURA and DOCUMENT are int here, while CLIENTE is text. Every monetary column,
        // including the withholdings RteFte, RteIva and RteIca, is required, so a row with no
        // withholding must store 0, not null.
        db.execSQL(sqlCreateTableCobroDet);
        //SQL para crear la tabla de Pagos Detalle
        String sqlCreateTablepPagoDet = "CREATE TABLE PagoDet (Company varchar(6) not null, FACTURA varchar(10) not null, DOCUMENT int not null," +
                " NAME varchar(80) not null, ABONO numeric(18,2) not null, PROVEEDOR varchar(12) not null, RteFte numeric(18,2) not null, RteIva numeric(18,2) not null" +
                ", RteIca numeric(18,2) not null, Descuento numeric(18,2) not null, Otros numeric(18,2) not null, TCoG varchar(1) not null," +
                " vr_factura numeric(18,2) not null, saldo_anterior numeric(18,2) not null, FACPROV varchar(10) not null)";
        // Unlike CobroDet, FACTURA and FACPROV are varchar(10) text rather than int, and TCoG is a
        // one-character text flag. All 15 columns are not null.
        db.execSQL(sqlCreateTablepPagoDet);
        //SQL para crear la tabla FormatF_BT
        String sqlCreateTableDatosFactBT = "CREATE TABLE FormatF_BT (Company varchar(6) not null, Coment varchar(500) not null, Coment2 varchar(500) not null)";
        // FormatF_BT has two required text columns of up to 500 characters each, keyed only by
        // Company.
        db.execSQL(sqlCreateTableDatosFactBT);
        // TIP_CONS is the only nullable column. FACTURA is declared integer, so it gets INTEGER
        // affinity like DOCUMENT.
        String sqlCreateTable_cruce_cl = "create table cruce_cl (DOCUMENT int not null, NAME varchar(80) not null, COMPANY varchar(6) not null," +
                "FACTURA integer not null, TIP_CONS varchar(2), VALOR numeric(18,2) not null, VALOR_ANTICIPO numeric(18,2) not null, CODE_CLIENTE varchar(10) not null)";
        // The statement is written in lower case; SQLite keywords and identifiers are
        // case-insensitive, so the table can be queried as cruce_cl or CRUCE_CL.
        db.execSQL(sqlCreateTable_cruce_cl);
        //SQL para crear la tabla de cruce de anticipos
        String sqlCreateTable_cruce_pr2 = "create table cruce_pr (DOCUMENT int not null, NAME varchar(80) not null, COMPANY varchar(6) not null," +
                "FACTURA integer not null, VALOR numeric(18,2) not null, VALOR_ANTICIPO numeric(18,2) not null, CODE_PROV varchar(10) not null,TCoG varchar(1) not null)";
        // Same layout as cruce_cl except that TIP_CONS is absent, CODE_CLIENTE is replaced by
        // CODE_PROV, and a required TCoG flag is added.
        db.execSQL(sqlCreateTable_cruce_pr2);
        //SQL para crear la tabla de consecutivos
        String sqlCreateTableConsecutivo2 = "CREATE TABLE Consecutivos (T_C varchar(10)not null,Company varchar(6) not null,num_ini int not null,num_fin int not null, res varchar(200)not null,copias int not null, IVA numeric(10,2)not null, sel varchar(1) not null, " +
                "VIGENCIA varchar(8) not null,texto1 varchar(1000)not null,texto2 varchar(1000)not null," +
                "texto3 varchar(6000)not null,titulo varchar(80)not null, Neifra varchar(80)not null, consLocal int not null, HAB_POSMobile varchar(1))";
        // num_ini, num_fin, copias and consLocal are int, and texto3 is declared up to 6000
        // characters. HAB_POSMobile is the only nullable column, so every other value, including
        // the three long texts, must be present on insert.
        db.execSQL(sqlCreateTableConsecutivo2);
        //SQL para crear la tabla de Ajustes detallado
        String sqlCreateTableAjusteDet = "CREATE TABLE AjusteDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
                "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, Observ varchar(300) not null)";
        // Observ is the only descriptive column beyond DESCR, and it is required.
        db.execSQL(sqlCreateTableAjusteDet);
        //SQL para crear la tabla de Notas crédito detallado
        String sqlCreateTableNCDet = "CREATE TABLE NCDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
                "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, NIT varchar(20) not null,CLIENTE varchar(80) not null, " +
                " RteFte numeric(18,2) not null, RteIva numeric(18,2) not null, RteIca numeric(18,2) not null)";
        // NCDet and NDDet share one layout except for the party column: CLIENTE here, PROVEEDOR in
        // NDDet. Keep them aligned if a column is added to either.
        db.execSQL(sqlCreateTableNCDet);
        //SQL para crear la tabla de Notas débito detallado
        String sqlCreateTableNDDet = "CREATE TABLE NDDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
                "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, NIT varchar(20) not null,PROVEEDOR varchar(80) not null, " +
                " RteFte numeric(18,2) not null, RteIva numeric(18,2) not null, RteIca numeric(18,2) not null)";
        // All ten columns are not null.
        db.execSQL(sqlCreateTableNDDet);
        // Every Preferencias column is required, including the four campo fields.
        String sqlCreateTable_preferencias = "CREATE TABLE Preferencias (Company varchar(6) not null, AYUDA varchar(1) not null, titrepor varchar(30) not null," +
                "campo1 varchar(20) not null,campo2 varchar(20) not null,campo3 varchar(20) not null,campo4 varchar(20) not null)";
        // Preferencias is the last table created before GastoDet; none of the statements depends
        // on an earlier one.
        db.execSQL(sqlCreateTable_preferencias);

      // This text must stay identical to the GastoDet statement in onUpgrade. Otherwise a fresh
      // install and an upgraded install end up with different GastoDet columns. PORC, CANT,
      // FechaIni and FechaFin are the only nullable columns.
      String sqlCreateTableGastoDet = "CREATE TABLE GastoDet (Company varchar(6) not null, CUENTA varchar(20) not null, DESCR varchar(80) not null, " +
                "PRICE numeric(18,2) not null, FACTURA varchar(20) not null, DIAS_P int not null, IVA numeric(18,2) not null, BANK varchar(20) not null" +
                ", DATO2 varchar(200) not null, NIT_PROV varchar(20) not null, PROVEEDOR varchar(80) not null, PORC numeric(18,2), CANT numeric(18,2), FechaIni varchar(16), FechaFin varchar(16))";
        // GastoDet is the one table that onUpgrade recreates. Rows written here on a fresh install
        // survive until a later upgrade runs that branch, which cannot happen from version 25.
        db.execSQL(sqlCreateTableGastoDet);

        // PRESTAMO and DOCUMENT are int. ABONO, saldo_anterior, interes and interesMora are all
        // required numeric values.
        String sqlCreateTableCobroPrestamoDet = "CREATE TABLE CobroPrestamoDet (Company varchar(6) not null, PRESTAMO int not null, vr_prestamo numeric(18,2) not null, DOCUMENT int not null, NAME varchar(80) not null, " +
                "ABONO numeric(18,2) not null,  saldo_anterior numeric(18,2) not null, CLIENTE varchar(12) not null, " +
                "interes numeric(18,2) not null, interesMora numeric(18,2) not null)";
        // CobroPrestamoDet has no column for withholdings, unlike CobroDet.
        db.execSQL(sqlCreateTableCobroPrestamoDet);
        // Many columns are nullable: the annulment fields, IMP, VENDEDOR, FORMA_PAGO, CAMPO1 and
        // CAMPO2, VALT1 to VALT5, the modification fields, TIP_CONS, CLIENTE and DCTO. NOW,
        // FECHA_FRA, OBSERV and CadenaFra are required. CadenaFra is declared up to 8000
        // characters, though SQLite stores any length.
        String sqlCreateTable_cr_table7 = "CREATE TABLE cr_table7 (DOCUMENT int not null, DOC_COMP int not null, NOW varchar(14) not null, Company varchar(6) not null, TOTAL_FACT numeric(18,2) not null," +
                " NOW_ANNUL varchar(14), CAUSE_ANNUL varchar(100), ANNUL varchar(1), OBSERV varchar(150) not null, IMP varchar(1), VENDEDOR varchar(2), FORMA_PAGO int" +
                ", CAMPO1 varchar(50), CAMPO2 varchar(80), VALT1 numeric(6,2), VALT2 numeric(6,2), VALT3 numeric(18,2), VALT4 numeric(6,2), VALT5 numeric(6,2)" +
                ", NOW_MODIFI varchar(14), USER_MODIFIC varchar(50), TIP_CONS varchar(10), USER_ANNUL varchar(50), CLIENTE varchar(15), FECHA_FRA VARCHAR(8) not null, DCTO numeric(18,2), CadenaFra varchar(8000) not null)";
        // cr_table7 is the widest table apart from Variable, with 27 columns.
        db.execSQL(sqlCreateTable_cr_table7);
        // Fac_Perm is int. FechaSinc and offline are required text columns, and offline is
        // declared one character wide.
        String sqlCreateTableOffline = "CREATE TABLE Offline (Company varchar(6) not null, Fac_Perm int not null, FechaSinc varchar(8) not null," +
                " offline varchar(1) not null)";
        // Offline is keyed only by Company, and nothing prevents several rows for the same
        // company.
        db.execSQL(sqlCreateTableOffline);
        //SQL para crear la tabla de la compañia
        String sqlCreateTableCompany = "CREATE TABLE Company (Company varchar(6) not null, ActualTipoUser varchar(1), Permisos varchar(500), ActualDiasV int" +
                ", ActualUltFecha varchar(8), ActualUserName varchar(80) not null, ActualCompName varchar(80) not null, PORC1 numeric(8,2) not null, PORC2 numeric(8,2) not null, Tip_inv VARCHAR(1), Activador VARCHAR(2), ProdLoGl VARCHAR(1), TipoEmpresa varchar(2) not null, Parametros varchar(20) not null, Mail varchar(80) not null, Passw varchar(80) not null, Coment varchar(400) not null)";
        // Only ActualTipoUser, Permisos, ActualDiasV, ActualUltFecha, Tip_inv, Activador and
        // ProdLoGl accept null. Mail, Passw and Coment repeat the required columns of Registro.
        db.execSQL(sqlCreateTableCompany);
        //SQL para crear la tabla de barras de facturas
        String sqlCreateTableBarras = "CREATE TABLE Barras (DOC_COMP int not null, Company varchar(6) not null,  PTO varchar(20) not null, CODE1 varchar(80) not null)";
        // DOC_COMP is int, while PTO is text here, unlike the int PTO in MultiScan.
        db.execSQL(sqlCreateTableBarras);
        //SQL para crear la tabla de detalle de las variables
        String sqlCreateTableVariable = "CREATE TABLE Variable (Company varchar(6), Camp0F varchar(80),  Camp1F varchar(20), Camp2F varchar(20), Camp3F varchar(20), Camp4F varchar(20), Camp5F varchar(20)," +
                "  Camp6F varchar(20), Camp7F varchar(20), Camp8F varchar(20), Camp9F varchar(20), Camp10F varchar(20)," +
                "  Camp11F varchar(20), Camp12F varchar(20), Camp13F varchar(20), Camp14F varchar(20), Camp15F varchar(20)," +
                "  Camp16F varchar(20), Camp17F varchar(20), Camp18F varchar(20), Camp0P varchar(80), Camp1P varchar(20)," +
                "  Camp2P varchar(20), Camp3P varchar(20), Camp4P varchar(20), Camp5P varchar(20), Camp6P varchar(20)," +
                "  Camp7P varchar(20), Camp8P varchar(20), Camp9P varchar(20), Camp10P varchar(20), Camp11P varchar(20)," +
                "  Camp12P varchar(20), Camp13P varchar(20), Camp14P varchar(20), Camp15P varchar(20), Camp16P varchar(20)," +
                "  Camp17P varchar(20), Camp18P varchar(20), Camp0C varchar(80), Camp1C varchar(20), Camp2C varchar(20)," +
                "  Camp3C varchar(20), Camp4C varchar(20), Camp5C varchar(20), Camp6C varchar(20), Camp7C varchar(20)," +
                "  Camp8C varchar(20), Camp9C varchar(20), Camp10C varchar(20), Camp11C varchar(20), Camp12C varchar(20)," +
                "  Camp13C varchar(20), Camp14C varchar(20), Camp15C varchar(20), Camp16C varchar(20), Camp17C varchar(20)," +
                "  Camp18C varchar(20), Camp0G varchar(80), Camp1G varchar(20), Camp2G varchar(20), Camp3G varchar(20)," +
                "  Camp4G varchar(20), Camp5G varchar(20), Camp6G varchar(20), Camp7G varchar(20), Camp8G varchar(20)," +
                "  Camp9G varchar(20), Camp10G varchar(20), Camp11G varchar(20), Camp12G varchar(20), Camp13G varchar(20)," +
                "  Camp14G varchar(20), Camp15G varchar(20), Camp16G varchar(20), Camp17G varchar(20), Camp18G varchar(20)," +
                "  Camp0 varchar(80), Camp1 varchar(20), Camp2 varchar(20), Camp3 varchar(20), Camp4 varchar(20), Camp5 varchar(20)," +
                "  Camp6 varchar(20), Camp7 varchar(20), Camp8 varchar(20), Camp9 varchar(20), Camp10 varchar(20), Camp11 varchar(20), Camp12 varchar(20))";
        // Variable has 90 columns: Company, then Camp0 to Camp18 for each of the suffixes F, P, C
        // and G, then unsuffixed Camp0 to Camp12. Every Camp0 variant is varchar(80) and the rest
        // varchar(20). No column is not null, so an insert may leave any of them empty.
        db.execSQL(sqlCreateTableVariable);
    }

    /**
     * Called by the framework, inside a transaction, only when the stored version is below 25.
     * Tables other than GastoDet are not touched here, so they keep their rows and their previous
     * definitions.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because the constructor always passes 25, newVersion is 25 on every call, so any stored
        // version from 1 to 24 enters this branch. For example, a database at 24 opens as
        // onUpgrade(db, 24, 25) and gets GastoDet rebuilt. If the constructor's version is raised,
        // the newVersion == 25 test stops matching and this branch no longer runs.
        if (oldVersion <= 24 && newVersion == 25) {
            //SQL para recrear la tabla de Gastos Detalle
            String sqlDropTableGastoDet = "DROP TABLE GastoDet";
            // Dropping first is required because CREATE TABLE fails when the table already exists.
            // The drop discards every stored GastoDet row. Without IF EXISTS, a database lacking
            // GastoDet makes this throw, and the transaction rolls back, leaving the version
            // unchanged.
            db.execSQL(sqlDropTableGastoDet);
            // Must match the GastoDet statement in onCreate column for column, so upgraded
            // databases end up with the same layout as new ones.
            String sqlCreateTableGastoDet = "CREATE TABLE GastoDet (Company varchar(6) not null, CUENTA varchar(20) not null, DESCR varchar(80) not null, " +
                    "PRICE numeric(18,2) not null, FACTURA varchar(20) not null, DIAS_P int not null, IVA numeric(18,2) not null, BANK varchar(20) not null" +
                    ", DATO2 varchar(200) not null, NIT_PROV varchar(20) not null, PROVEEDOR varchar(80) not null, PORC numeric(18,2), CANT numeric(18,2), FechaIni varchar(16), FechaFin varchar(16))";
            // Once this returns, the framework stores version 25, so the branch does not run again
            // for this file.
            db.execSQL(sqlCreateTableGastoDet);
        }
    }
    //SQL que elimina la tabla de consecutivos
    private final String sqlDropTableConsecutivos = "DROP TABLE Consecutivos";
    //SQL para crear la tabla consecutivo
    private final String sqlCreateTableConsecutivo2 = "CREATE TABLE Consecutivos (T_C varchar(10)not null,Company varchar(6) not null,num_ini int not null,num_fin int not null, res varchar(200)not null,copias int not null, IVA numeric(10,2)not null, sel varchar(1) not null, " +
            "VIGENCIA varchar(8) not null,texto1 varchar(1000)not null,texto2 varchar(1000)not null," +
            "texto3 varchar(6000)not null,titulo varchar(80)not null, Neifra varchar(80)not null, consLocal int not null, HAB_POSMobile varchar(1))";
    //SQL para crear la tabla de Registro
    private final String sqlCreateTableReg = "CREATE TABLE Registro (Mail varchar(80) not null, Passw varchar(80) not null, Company varchar(6) not null, Account varchar(1), Coment varchar(400) not null)";
    //SQL para crear la tabla FormatF_BT
    private final String sqlCreateTableDatosFactBT = "CREATE TABLE FormatF_BT (Company varchar(6) not null, Coment varchar(500) not null, Coment2 varchar(500) not null)";
    //SQL para crear la tabla de cliente
    private final String sqlCreateTableClientes = "CREATE TABLE Cliente (Company varchar(6) not null, APTO varchar(10) not null, PASSW varchar(20) not null, NAME varchar(80) not null, " +
            "TIPO varchar(1) not null, PHONE1 varchar(25), PHONE2 varchar(25), ADRESS2 varchar(80), MAIL varchar(80) not null)";
    //SQL para crear la tabla de cuenta
    private final String sqlCreateTableCuentas = "CREATE TABLE Cuenta (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null)";
    //SQL para crear la tabla de banco
    private final String sqlCreateTableBancos = "CREATE TABLE Banco (Company varchar(6) not null, DOCUMENT varchar(20) not null)";
    //SQL para eliminar la tabla de articulos
    private final String sqlDropTableNovds = "DROP TABLE Novd";
    /**
     * Holds the same Novd definition that onCreate runs. If a Novd column changes, the onCreate
     * copy and this field must be edited together to stay identical.
     */
    private final String sqlCreateTableNovds = "CREATE TABLE Novd (Company varchar(6) not null, DOCUMENT varchar(13) not null, DESCR varchar(80) not null, " +
            "PRICE1 numeric(18,2) not null, PRICE2 numeric(18,2) not null, PRICE3 numeric(18,2), GRUPO1 varchar(30) not null, GRUPO2 varchar(30) not null, " +
            "GRUPO3 varchar(30) not null, OBSERV varchar(150) not null,BODEGA varchar(20) not null, UND_MED varchar(10) not null, " +
            "invMax numeric(18,2) not null,invMin numeric(18,2) not null,tiempoRep numeric(18,2) not null, Iva numeric(18,2) not null, Promedio_mens numeric(18,2)not null, " +
            "REFERENCIA varchar(20)not null, TIP_IMPUESTO varchar(2), BRANDNAME varchar(30), MODELNAME varchar(30), DESCUENTO numeric(18,2))";
    //Sql referencia
    private final String sqlCreateTableNovdsdet2 = "CREATE TABLE Novd_det2 (Company varchar(6) not null, DOCUMENT varchar(13) not null, CODE_CLIENTE varchar(13) not null, VALOR1 numeric(18,2) not null, OBSERV varchar(200) not null)";
    //SQL para crear la tabla de Facturas Detalle
    private final String sqlCreateTableFactDet = "CREATE TABLE FactDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
            "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, PASSW varchar(20) not null, COMPRA int, DATO1 varchar(1) not null, DATO2 varchar(30) not null,Iva numeric(18,2) not null,CONSEC int not null)";
    //SQL para crear la tabla de Ajuste Detalle
    private final String sqlCreateTableAjusteDet = "CREATE TABLE AjusteDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
            "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, Observ varchar(300) not null)";
    //SQL para crear la tabla de Notas crédito Detalle
    private final String sqlCreateTableNCDet = "CREATE TABLE NCDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
            "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, NIT varchar(20) not null,CLIENTE varchar(80) not null, " +
            " RteFte numeric(18,2) not null, RteIva numeric(18,2) not null, RteIca numeric(18,2) not null)";
    //SQL para crear la tabla de Notas débito Detalle
    private final String sqlCreateTableNDDet = "CREATE TABLE NDDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
            "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, NIT varchar(20) not null,PROVEEDOR varchar(80) not null, " +
            " RteFte numeric(18,2) not null, RteIva numeric(18,2) not null, RteIca numeric(18,2) not null)";
    //SQL para crear la tabla de Pedidos Detalle
    private final String sqlCreateTablePedidoDet = "CREATE TABLE PedidoDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
            "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, PASSW varchar(20) not null, COMPRA int, DATO1 varchar(1) not null, DATO2 varchar(300) not null,Iva numeric(18,2) not null,CONSEC int not null)";
    //SQL para eliminar la tabla de Compras Detalle
    private final String sqlDropTableCompDet = "DROP TABLE CompDet";
    //SQL para crear la tabla de Compras Detalle
    private final String sqlCreateTableCompDet = "CREATE TABLE CompDet (Company varchar(6) not null, DOCUMENT varchar(20) not null, DESCR varchar(80) not null, " +
            "PRICE numeric(18,2) not null, CANT numeric(18,2) not null, FACTURA varchar(20) not null, DIAS_P int not null, IVA numeric(18,2) not null, DATO1 varchar(1) not null, " +
            "DATO2 varchar(30) not null, NIT_PROV varchar(20) not null, PROVEEDOR varchar(80) not null)";
     //SQL para crear la tabla de Cobros Detalle
    private final String sqlCreateTableCobroDet = "CREATE TABLE CobroDet (Company varchar(6) not null, FACTURA int not null, vr_factura numeric(18,2) not null, DOCUMENT int not null, NAME varchar(80) not null, " +
            "ABONO numeric(18,2) not null, T_C varchar(3) not null, saldo_anterior numeric(18,2) not null, CLIENTE varchar(12) not null, " +
            "RteFte numeric(18,2) not null, RteIva numeric(18,2) not null, RteIca numeric(18,2) not null, Descuento numeric(18,2) not null, Otros numeric(18,2) not null)";
    //SQL para crear la tabla de cruce de anticipos de proveedores
    private final String sqlCreateTable_cruce_pr2 = "create table cruce_pr (DOCUMENT int not null, NAME varchar(80) not null, COMPANY varchar(6) not null," +
            "FACTURA integer not null, VALOR numeric(18,2) not null, VALOR_ANTICIPO numeric(18,2) not null, CODE_PROV varchar(10) not null,TCoG varchar(1) not null)";
     //SQL para crear la tabla de cruce de anticipos de clientes
    private final String sqlCreateTable_cruce_cl = "create table cruce_cl (DOCUMENT int not null, NAME varchar(80) not null, COMPANY varchar(6) not null," +
            "FACTURA integer not null, TIP_CONS varchar(2), VALOR numeric(18,2) not null, VALOR_ANTICIPO numeric(18,2) not null, CODE_CLIENTE varchar(10) not null)";
    //SQL que elimina la tabla de PAGO DETALLE
    private final String sqlDropTablePagoDet = "DROP TABLE PagoDet";
    //SQL para crear la tabla de Pago Detalle
    private final String sqlCreateTablepPagoDet = "CREATE TABLE PagoDet (Company varchar(6) not null, FACTURA varchar(10) not null, DOCUMENT int not null," +
            " NAME varchar(80) not null, ABONO numeric(18,2) not null, PROVEEDOR varchar(12) not null, RteFte numeric(18,2) not null, RteIva numeric(18,2) not null" +
            ", RteIca numeric(18,2) not null, Descuento numeric(18,2) not null, Otros numeric(18,2) not null, TCoG varchar(1) not null," +
            " vr_factura numeric(18,2) not null, saldo_anterior numeric(18,2) not null, FACPROV varchar(10) not null)";
    //SQL para crear la tabla de preferencias
    private final String sqlCreateTable_preferencias = "CREATE TABLE Preferencias (Company varchar(6) not null, AYUDA varchar(1) not null, titrepor varchar(30) not null," +
            "campo1 varchar(20) not null,campo2 varchar(20) not null,campo3 varchar(20) not null,campo4 varchar(20) not null)";
    //SQL para crear la tabla Multiscan
    private final String sqlCreateTable_mult_scan = "CREATE TABLE MultiScan ( CONSEC int not null, DOCUMENT int not null, Company varchar(6) not null, PTO int not null," +
            " Code1 varchar(80) not null, Code2 varchar(80) not null)";
    //SQL para eliminar la tabla de Gastos Detalle
    private final String sqlDropTableGastoDet = "DROP TABLE GastoDet";
    /**
     * Same text as the GastoDet statements in onCreate and onUpgrade. A schema change to GastoDet
     * has three copies to keep in step.
     */
    private final String sqlCreateTableGastoDet = "CREATE TABLE GastoDet (Company varchar(6) not null, CUENTA varchar(20) not null, DESCR varchar(80) not null, " +
            "PRICE numeric(18,2) not null, FACTURA varchar(20) not null, DIAS_P int not null, IVA numeric(18,2) not null, BANK varchar(20) not null" +
            ", DATO2 varchar(200) not null, NIT_PROV varchar(20) not null, PROVEEDOR varchar(80) not null, PORC numeric(18,2), CANT numeric(18,2), FechaIni varchar(16), FechaFin varchar(16))";
     //SQL para crear la tabla de Cobros Prestamos Detalle
    private final String sqlCreateTableCobroPrestamoDet = "CREATE TABLE CobroPrestamoDet (Company varchar(6) not null, PRESTAMO int not null, vr_prestamo numeric(18,2) not null, DOCUMENT int not null, NAME varchar(80) not null, " +
            "ABONO numeric(18,2) not null,  saldo_anterior numeric(18,2) not null, CLIENTE varchar(12) not null, " +
            "interes numeric(18,2) not null, interesMora numeric(18,2) not null)";
    //SQL para eliminar la tabla cr_table7
    private final String sqlDropTablecr_table7 = "DROP TABLE cr_table7";
           //SQL para crear la tabla cr_table7
    private final String sqlCreateTable_cr_table7 = "CREATE TABLE cr_table7 (DOCUMENT int not null, DOC_COMP int not null, NOW varchar(14) not null, Company varchar(6) not null, TOTAL_FACT numeric(18,2) not null," +
            " NOW_ANNUL varchar(14), CAUSE_ANNUL varchar(100), ANNUL varchar(1), OBSERV varchar(150) not null, IMP varchar(1), VENDEDOR varchar(2), FORMA_PAGO int" +
            ", CAMPO1 varchar(50), CAMPO2 varchar(80), VALT1 numeric(6,2), VALT2 numeric(6,2), VALT3 numeric(18,2), VALT4 numeric(6,2), VALT5 numeric(6,2)" +
            ", NOW_MODIFI varchar(14), USER_MODIFIC varchar(50), TIP_CONS varchar(10), USER_ANNUL varchar(50), CLIENTE varchar(15), FECHA_FRA VARCHAR(8) not null, DCTO numeric(18,2), CadenaFra varchar(8000) not null)";
    //SQL para crear la tabla offline
    private final String sqlCreateTableOffline = "CREATE TABLE Offline (Company varchar(6) not null, Fac_Perm int not null, FechaSinc varchar(8) not null," +
            " offline varchar(1) not null)";
    //SQL para eliminar la tabla de la compañia
    private final String sqlDropTableCompany = "DROP TABLE Company";
    //SQL para crear la tabla de la compañia
    private final String sqlCreateTableCompany = "CREATE TABLE Company (Company varchar(6) not null, ActualTipoUser varchar(1), Permisos varchar(500), ActualDiasV int" +
            ", ActualUltFecha varchar(8), ActualUserName varchar(80) not null, ActualCompName varchar(80) not null, PORC1 numeric(8,2) not null, PORC2 numeric(8,2) not null, Tip_inv VARCHAR(1), Activador VARCHAR(2), ProdLoGl VARCHAR(1), TipoEmpresa varchar(2) not null, Parametros varchar(20) not null, Mail varchar(80) not null, Passw varchar(80) not null, Coment varchar(400) not null)";
    //SQL para crear la tabla de barras
    private final String sqlCreateTableBarras = "CREATE TABLE Barras (DOC_COMP int not null, Company varchar(6) not null,  PTO varchar(20) not null, CODE1 varchar(80) not null)";
     //SQL para eliminar la tabla de detalle de las variables
    private final String sqlDropTableVariable = "DROP TABLE Variable";
        //SQL para crear la tabla de detalle de las variables
    private final String sqlCreateTableVariable = "CREATE TABLE Variable (Company varchar(6), Camp0F varchar(80),  Camp1F varchar(20), Camp2F varchar(20), Camp3F varchar(20), Camp4F varchar(20), Camp5F varchar(20)," +
            "  Camp6F varchar(20), Camp7F varchar(20), Camp8F varchar(20), Camp9F varchar(20), Camp10F varchar(20)," +
            "  Camp11F varchar(20), Camp12F varchar(20), Camp13F varchar(20), Camp14F varchar(20), Camp15F varchar(20)," +
            "  Camp16F varchar(20), Camp17F varchar(20), Camp18F varchar(20), Camp0P varchar(80), Camp1P varchar(20)," +
            "  Camp2P varchar(20), Camp3P varchar(20), Camp4P varchar(20), Camp5P varchar(20), Camp6P varchar(20)," +
            "  Camp7P varchar(20), Camp8P varchar(20), Camp9P varchar(20), Camp10P varchar(20), Camp11P varchar(20)," +
            "  Camp12P varchar(20), Camp13P varchar(20), Camp14P varchar(20), Camp15P varchar(20), Camp16P varchar(20)," +
            "  Camp17P varchar(20), Camp18P varchar(20), Camp0C varchar(80), Camp1C varchar(20), Camp2C varchar(20)," +
            "  Camp3C varchar(20), Camp4C varchar(20), Camp5C varchar(20), Camp6C varchar(20), Camp7C varchar(20)," +
            "  Camp8C varchar(20), Camp9C varchar(20), Camp10C varchar(20), Camp11C varchar(20), Camp12C varchar(20)," +
            "  Camp13C varchar(20), Camp14C varchar(20), Camp15C varchar(20), Camp16C varchar(20), Camp17C varchar(20)," +
            "  Camp18C varchar(20), Camp0G varchar(80), Camp1G varchar(20), Camp2G varchar(20), Camp3G varchar(20)," +
            "  Camp4G varchar(20), Camp5G varchar(20), Camp6G varchar(20), Camp7G varchar(20), Camp8G varchar(20)," +
            "  Camp9G varchar(20), Camp10G varchar(20), Camp11G varchar(20), Camp12G varchar(20), Camp13G varchar(20)," +
            "  Camp14G varchar(20), Camp15G varchar(20), Camp16G varchar(20), Camp17G varchar(20), Camp18G varchar(20)," +
            "  Camp0 varchar(80), Camp1 varchar(20), Camp2 varchar(20), Camp3 varchar(20), Camp4 varchar(20), Camp5 varchar(20)," +
            "  Camp6 varchar(20), Camp7 varchar(20), Camp8 varchar(20), Camp9 varchar(20), Camp10 varchar(20), Camp11 varchar(20), Camp12 varchar(20))";
}

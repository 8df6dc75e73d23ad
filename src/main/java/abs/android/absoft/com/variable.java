/*
 * Holds process-wide text state for the app. It is an Application subclass whose only behavior is
 * storing and returning String fields through paired getters and setters. When the manifest names
 * this class, Android creates one instance per process before any activity, and components reach
 * it through getApplicationContext(), so a value one screen sets can be read later by another
 * screen. Nothing is persisted: every field lives only in memory and starts over when the process
 * is recreated. No method validates, copies or combines values, and no call order is enforced, so
 * a getter called before its setter returns the field's initial value.
 */
package abs.android.absoft.com;

import android.app.Application;

/**
 * There are no lifecycle overrides, so creation and onCreate behave exactly as in Application
 * itself. The instance exists only to carry the fields below between components.
 */
public class variable extends Application{
	/**
	 * None of the fields in this list has an initializer, so each starts as null. Each field is a
	 * separate slot, and setting one never changes another. All of them hold text, so a caller
	 * that treats a value as a number must parse it itself, and a null or non-numeric string
	 * reaches that caller unchanged.
	 */
	private String T_C,fecha,cliente,plazo,codCliente,tipoClientePed,formulario,
	 bank,iva,titrepor,cuenta,codcuenta,facprov,prov,codprov,tipoV,tipoC,tipoG,gastoconProv,
	 porc1,porc2,
	 tip_inv,FirstT,activador,tipoEmpresa,nomprov,textini,tipoConsecutivo,tipoCliente,prodLoGl,all_comment,gcm,
	 descuento,verifCode,codPedido,nomPedido,sinc,guia,diasvig,emailreg,permisos,adress_Tip,
	 reporte_nomProv,reporte_nomProd,tipoCoG,actualTipoUser,actualUltFecha,actualDiasV,actualUserName,
	 actualCompany,actualCompName,numFac,numPed,fechaModificar,actProduct,obsFacMod,obsPedMod,numCom,
	 obsComMod,codUserPrestamo,nomUserPrestamo,plazoPrestamoEdi,cuotasPrestamoEdi,interesPrestamoEdi,
	 valorPrestamoEdi,obsPrestamoEdi,fechaPrestamoEdi,bancoPrestamoEdi,numPrestamoEdi,obsPagoPrestamoEdi,
	 bancoPagoPrestamoEdi,totalPagoPrestamo,fechaPagoPrestamoEdi,numPagoPrestamoEdi,cambiarFecha,
	 codUserAgenda,nomUserAgenda,fechaAgenda,turnosOcupados,codClienteAgenda,nomClienteAgenda,
	 dato1,dato2,dato3,dato4,dato5,dato1P,dato2P,dato3P,dato4P,dato5P,modoOffline,bonoA,bonoP,
	 cadenaCons,cadenaBancos;



	/**
	 * Unlike the fields above, token starts as an empty string, so getToken returns "" rather than
	 * null until setToken runs. Passing null to setToken still stores null, after which an isEmpty
	 * check without a null check would throw.
	 */
	private String token = "";
	
	
	/**
	 * Each getter returns the field exactly as stored, with no default or fallback. For example,
	 * getPermisos returns null if setPermisos has not run in this process.
	 */
	public String getPermisos() {
		return permisos;
	}
	/**
	 * Each setter overwrites the previous value outright, with no merging. If two screens write
	 * the same field, only the last write is visible to every later reader.
	 */
	public void setPermisos(String permisos) {
		this.permisos = permisos;
	}
	public String getActualDiasV() {
		return actualDiasV;
	}
	public void setActualDiasV(String actualDiasV) {
		this.actualDiasV = actualDiasV;
	}
	public String getActualUserName() {
		return actualUserName;
	}
	public void setActualUserName(String actualUserName) {
		this.actualUserName = actualUserName;
	}
	/**
	 * The actual-prefixed fields are read and written independently, and nothing here keeps them
	 * consistent with one another. Code that updates one of them must also update any of the
	 * others it relies on.
	 */
	public String getActualUltFecha() {
		return actualUltFecha;
	}
	public void setActualUltFecha(String actualUltFecha) {
		this.actualUltFecha = actualUltFecha;
	}
	public String getDiasvig() {
		return diasvig;
	}
	public void setDiasvig(String diasvig) {
		this.diasvig = diasvig;
	}
	public String getGuia() {
		return guia;
	}
	public void setGuia(String guia) {
		this.guia = guia;
	}
	public String getEmailreg() {
		return emailreg;
	}
	public void setEmailreg(String emailreg) {
		this.emailreg = emailreg;
	}
	public String getActualCompany() {
		return actualCompany;
	}
	public void setActualCompany(String actualCompany) {
		this.actualCompany = actualCompany;
	}
	public String getActualCompName() {
		return actualCompName;
	}
	public void setActualCompName(String actualCompName) {
		this.actualCompName = actualCompName;
	}
	public String getPorc1() {
		return porc1;
	}
	public void setPorc1(String porc1) {
		this.porc1 = porc1;
	}
	public String getPorc2() {
		return porc2;
	}
	public void setPorc2(String porc2) {
		this.porc2 = porc2;
	}
	public String getSinc() {
		return sinc;
	}
	public void setSinc(String sinc) {
		this.sinc = sinc;
	}
	public String getAdress_Tip() {
		return adress_Tip;
	}
	public void setAdress_Tip(String adress_Tip) {
		this.adress_Tip = adress_Tip;
	}
	public String getActualTipoUser() {
		return actualTipoUser;
	}
	public void setActualTipoUser(String actualTipoUser) {
		this.actualTipoUser = actualTipoUser;
	}
	public String getBank() {
		return bank;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getT_C() {
		return T_C;
	}
	/**
	 * The parameter t_C differs from the field T_C only in case, and Java treats those as distinct
	 * names. The assignment therefore reaches the field without a this qualifier.
	 */
	public void setT_C(String t_C) {
		T_C = t_C;
	}
	/**
	 * These accessors are spelled getiva and setiva, with a lowercase letter after get and set.
	 * Callers must use that exact spelling, and renaming either method changes every call site
	 * that uses it.
	 */
	public String getiva() {
		return iva;
	}
	public void setiva(String iva) {
		this.iva = iva;
	}
	public String getTitrepor() {
		return titrepor;
	}
	public void setTitrepor(String titrepor) {
		this.titrepor = titrepor;
	}
	public String getCliente() {
		return cliente;
	}
	public void setCliente(String cliente) {
		this.cliente = cliente;
	}
	public String getPlazo() {
		return plazo;
	}
	public void setPlazo(String plazo) {
		this.plazo = plazo;
	}
	public String getCodCliente() {
		return codCliente;
	}
	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getCuenta() {
		return cuenta;
	}
	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}
	public String getCodcuenta() {
		return codcuenta;
	}
	public void setCodcuenta(String codcuenta) {
		this.codcuenta = codcuenta;
	}
	public String getFacprov() {
		return facprov;
	}
	public void setFacprov(String facprov) {
		this.facprov = facprov;
	}
	public String getProv() {
		return prov;
	}
	public void setProv(String prov) {
		this.prov = prov;
	}
	public String getCodprov() {
		return codprov;
	}
	public void setCodprov(String codprov) {
		this.codprov = codprov;
	}
	public String getTipoV() {
		return tipoV;
	}
	public void setTipoV(String tipoV) {
		this.tipoV = tipoV;
	}
	public String getTipoC() {
		return tipoC;
	}
	public void setTipoC(String tipoC) {
		this.tipoC = tipoC;
	}
	public String getTipoG() {
		return tipoG;
	}
	public void setTipoG(String tipoG) {
		this.tipoG = tipoG;
	}
	public String getTip_inv() {
		return  tip_inv;
	}
	public void setTip_inv(String tip_inv) {
		this. tip_inv =  tip_inv;
	}
	public String getFirstT() {
		return  FirstT;
	}
	/**
	 * The parameter firstT and the field FirstT differ in case, so the this qualifier is not
	 * required here. It does not change which variable is assigned.
	 */
	public void setFirstT(String firstT) {
		this. FirstT = firstT;
	}
	public String getActivador() {
		return  activador ;
	}
	public void setActivador(String activador ) {
		this. activador  =  activador ;
	}
	public String getTipoEmpresa() {
		return  tipoEmpresa ;
	}
	public void setTipoEmpresa(String tipoEmpresa ) {
		this.tipoEmpresa =  tipoEmpresa ;
	}
	public String getNomprov() {
		return nomprov;
	}
	public void setNomprov(String nomprov) {
		this.nomprov  = nomprov;
	}
	public String getTextini() {
		return textini;
	}
	public void setTextini(String textini) {
		this.textini  = textini;
	}
	public String getTipoConsecutivo() {
		return tipoConsecutivo;
	}
	public void setTipoConsecutivo(String tipoConsecutivo) {
		this.tipoConsecutivo  = tipoConsecutivo;
	}
	public String getTipoCliente() {
		return tipoCliente;
	}
	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente  = tipoCliente;
	}
	public String getProdLoGl() {
		return prodLoGl;
	}
	public void setProdLoGl(String prodLoGl) {
		this.prodLoGl  = prodLoGl;
	}
	public String getAll_comment() {
		return all_comment;
	}
	public void setAll_comment(String all_comment) {
		this.all_comment = all_comment;
	}
	public String getGcm() {
		return gcm;
	}
	public void setGcm(String gcm) {
		this.gcm = gcm;
	}
	public String getDescuento() {
		return descuento;
	}
	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}
	public String getVerifCode() {
		return verifCode;
	}
	public void setVerifCode(String verifCode) {
		this.verifCode = verifCode;
	}
	public String getCodPedido() {
		return codPedido;
	}
	public void setCodPedido(String codPedido) {
		this.codPedido = codPedido;
	}
	public String getNomPedido() {
		return nomPedido;
	}
	public void setNomPedido(String nomPedido) {
		this.nomPedido = nomPedido;
	}
	/**
	 * tipoClientePed is a separate field from tipoCliente. Setting one leaves the other as it was,
	 * so each must be set where it is read.
	 */
	public String getTipoClientePed() {
		return tipoClientePed;
	}
	public void setTipoClientePed(String tipoClientePed) {
		this.tipoClientePed = tipoClientePed;
	}
	public String getGastoconProv() {
		return gastoconProv;
	}
	public void setGastoconProv(String gastoconProv) {
		this.gastoconProv = gastoconProv;
	}
	public String getReporte_nomProv() {
		return reporte_nomProv;
	}
	public void setReporte_nomProv(String reporte_nomProv) {
		this.reporte_nomProv = reporte_nomProv;
	}
	public String getReporte_nomProd() {
		return reporte_nomProd;
	}
	public void setReporte_nomProd(String reporte_nomProd) {
		this.reporte_nomProd = reporte_nomProd;
	}
	/**
	 * tipoCoG is stored apart from tipoC and tipoG. Writing any one of the three has no effect on
	 * the other two.
	 */
	public String getTipoCoG() {
		return tipoCoG;
	}
	public void setTipoCoG(String tipoCoG) {
		this.tipoCoG = tipoCoG;
	}
	public String getNumFac() {
		return numFac;
	}
	public void setNumFac(String numFac) {
		this.numFac = numFac;
	}
	public String getNumPed() {
		return numPed;
	}
	public void setNumPed(String numPed) {
		this.numPed = numPed;
	}
	/**
	 * fechaModificar is independent of fecha. Setting it does not replace the value returned by
	 * getFecha.
	 */
	public String getFechaModificar() {
		return fechaModificar;
	}
	public void setFechaModificar(String fechaModificar) {
		this.fechaModificar = fechaModificar;
	}
	public String getActProduct() {
		return actProduct;
	}
	public void setActProduct(String actProduct) {
		this.actProduct = actProduct;
	}
	public String getObsFacMod() {
		return obsFacMod;
	}
	public void setObsFacMod(String obsFacMod) {
		this.obsFacMod = obsFacMod;
	}
	public String getObsPedMod() {
		return obsPedMod;
	}
	public void setObsPedMod(String obsPedMod) {
		this.obsPedMod = obsPedMod;
	}
	public String getNumCom() {
		return numCom;
	}
	public void setNumCom(String numCom) {
		this.numCom = numCom;
	}
	public String getObsComMod() {
		return obsComMod;
	}
	public void setObsComMod(String obsComMod) {
		this.obsComMod = obsComMod;
	}
	/**
	 * The Prestamo-named fields, from codUserPrestamo through numPagoPrestamoEdi, are independent
	 * slots. Setting one does not clear or update the others. A screen that fills them for one
	 * entry and later for another must overwrite every field it reads; otherwise values from the
	 * earlier entry stay in place and are returned as if current.
	 */
	public String getCodUserPrestamo() {
		return codUserPrestamo;
	}
	public void setCodUserPrestamo(String codUserPrestamo) {
		this.codUserPrestamo = codUserPrestamo;
	}
	public String getNomUserPrestamo() {
		return nomUserPrestamo;
	}
	public void setNomUserPrestamo(String nomUserPrestamo) {
		this.nomUserPrestamo = nomUserPrestamo;
	}
	public String getPlazoPrestamoEdi() {
		return plazoPrestamoEdi;
	}
	public void setPlazoPrestamoEdi(String plazoPrestamoEdi) {
		this.plazoPrestamoEdi = plazoPrestamoEdi;
	}
	public String getCuotasPrestamoEdi() {
		return cuotasPrestamoEdi;
	}
	public void setCuotasPrestamoEdi(String cuotasPrestamoEdi) {
		this.cuotasPrestamoEdi = cuotasPrestamoEdi;
	}
	public String getInteresPrestamoEdi() {
		return interesPrestamoEdi;
	}
	public void setInteresPrestamoEdi(String interesPrestamoEdi) {
		this.interesPrestamoEdi = interesPrestamoEdi;
	}
	public String getValorPrestamoEdi() {
		return valorPrestamoEdi;
	}
	public void setValorPrestamoEdi(String valorPrestamoEdi) {
		this.valorPrestamoEdi = valorPrestamoEdi;
	}
	public String getObsPrestamoEdi() {
		return obsPrestamoEdi;
	}
	public void setObsPrestamoEdi(String obsPrestamoEdi) {
		this.obsPrestamoEdi = obsPrestamoEdi;
	}
	public String getFechaPrestamoEdi() {
		return fechaPrestamoEdi;
	}
	public void setFechaPrestamoEdi(String fechaPrestamoEdi) {
		this.fechaPrestamoEdi = fechaPrestamoEdi;
	}
	public String getBancoPrestamoEdi() {
		return bancoPrestamoEdi;
	}
	public void setBancoPrestamoEdi(String bancoPrestamoEdi) {
		this.bancoPrestamoEdi = bancoPrestamoEdi;
	}
	public String getNumPrestamoEdi() {
		return numPrestamoEdi;
	}
	public void setNumPrestamoEdi(String numPrestamoEdi) {
		this.numPrestamoEdi = numPrestamoEdi;
	}
	public String getObsPagoPrestamoEdi() {
		return obsPagoPrestamoEdi;
	}
	public void setObsPagoPrestamoEdi(String obsPagoPrestamoEdi) {
		this.obsPagoPrestamoEdi = obsPagoPrestamoEdi;
	}
	public String getBancoPagoPrestamoEdi() {
		return bancoPagoPrestamoEdi;
	}
	public void setBancoPagoPrestamoEdi(String bancoPagoPrestamoEdi) {
		this.bancoPagoPrestamoEdi = bancoPagoPrestamoEdi;
	}
	public String getTotalPagoPrestamo() {
		return totalPagoPrestamo;
	}
	public void setTotalPagoPrestamo(String totalPagoPrestamo) {
		this.totalPagoPrestamo = totalPagoPrestamo;
	}
	public String getFechaPagoPrestamoEdi() {
		return fechaPagoPrestamoEdi;
	}
	public void setFechaPagoPrestamoEdi(String fechaPagoPrestamoEdi) {
		this.fechaPagoPrestamoEdi = fechaPagoPrestamoEdi;
	}
	public String getNumPagoPrestamoEdi() {
		return numPagoPrestamoEdi;
	}
	public void setNumPagoPrestamoEdi(String numPagoPrestamoEdi) {
		this.numPagoPrestamoEdi = numPagoPrestamoEdi;
	}
	public String getCambiarFecha() {
		return cambiarFecha;
	}
	public void setCambiarFecha(String cambiarFecha) {
		this.cambiarFecha = cambiarFecha;
	}
	/**
	 * The Agenda-named fields and turnosOcupados follow the same rule. For example,
	 * setCodUserAgenda leaves nomUserAgenda and fechaAgenda untouched, so a caller moving to a
	 * different entry must set every field it later reads.
	 */
	public String getCodUserAgenda() {
		return codUserAgenda;
	}
	public void setCodUserAgenda(String codUserAgenda) {
		this.codUserAgenda = codUserAgenda;
	}
	public String getNomUserAgenda() {
		return nomUserAgenda;
	}
	public void setNomUserAgenda(String nomUserAgenda) {
		this.nomUserAgenda = nomUserAgenda;
	}
	public String getFechaAgenda() {
		return fechaAgenda;
	}
	public void setFechaAgenda(String fechaAgenda) {
		this.fechaAgenda = fechaAgenda;
	}
	public String getTurnosOcupados() {
		return turnosOcupados;
	}
	public void setTurnosOcupados(String turnosOcupados) {
		this.turnosOcupados = turnosOcupados;
	}
	public String getCodClienteAgenda() {
		return codClienteAgenda;
	}
	public void setCodClienteAgenda(String codClienteAgenda) {
		this.codClienteAgenda = codClienteAgenda;
	}
	public String getNomClienteAgenda() {
		return nomClienteAgenda;
	}
	public void setNomClienteAgenda(String nomClienteAgenda) {
		this.nomClienteAgenda = nomClienteAgenda;
	}
	/**
	 * dato1 through dato5 and dato1P through dato5P are ten distinct fields. setDato1 does not
	 * affect dato1P, and the reverse is also true, so code pairing them must write both.
	 */
	public String getDato1() {
		return dato1;
	}
	public void setDato1(String dato1) {
		this.dato1 = dato1;
	}
	public String getDato2() {
		return dato2;
	}
	public void setDato2(String dato2) {
		this.dato2 = dato2;
	}
	public String getDato3() {
		return dato3;
	}
	public void setDato3(String dato3) {
		this.dato3 = dato3;
	}
	public String getDato4() {
		return dato4;
	}
	public void setDato4(String dato4) {
		this.dato4 = dato4;
	}
	public String getDato5() {
		return dato5;
	}
	public void setDato5(String dato5) {
		this.dato5 = dato5;
	}
	public String getDato1P() {
		return dato1P;
	}
	public void setDato1P(String dato1P) {
		this.dato1P = dato1P;
	}
	public String getDato2P() {
		return dato2P;
	}
	public void setDato2P(String dato2P) {
		this.dato2P = dato2P;
	}
	public String getDato3P() {
		return dato3P;
	}
	public void setDato3P(String dato3P) {
		this.dato3P = dato3P;
	}
	public String getDato4P() {
		return dato4P;
	}
	public void setDato4P(String dato4P) {
		this.dato4P = dato4P;
	}
	public String getDato5P() {
		return dato5P;
	}
	public void setDato5P(String dato5P) {
		this.dato5P = dato5P;
	}
	/**
	 * modoOffline is a String rather than a boolean, so callers compare its text. Before
	 * setModoOffline runs, the value is null, and calling equals on it would throw, while
	 * comparing a constant against it would not.
	 */
	public String getModoOffline() {
		return modoOffline;
	}
	public void setModoOffline(String modoOffline) {
		this.modoOffline = modoOffline;
	}
	public String getBonoA() {
		return bonoA;
	}
	public void setBonoA(String bonoA) {
		this.bonoA = bonoA;
	}
	public String getBonoP() {
		return bonoP;
	}
	public void setBonoP(String bonoP) {
		this.bonoP = bonoP;
	}
	/**
	 * cadenaCons and cadenaBancos are stored as single strings exactly as given. Any structure
	 * inside them is produced and interpreted by callers, not here.
	 */
	public String getCadenaCons() {
		return cadenaCons;
	}
	public void setCadenaCons(String cadenaCons) {
		this.cadenaCons = cadenaCons;
	}
	public String getCadenaBancos() {
		return cadenaBancos;
	}
	public void setCadenaBancos(String cadenaBancos) {
		this.cadenaBancos = cadenaBancos;
	}
	public String getToken() {
		return token;
	}
	/**
	 * As with the other setters, the value is stored as passed. A later call replaces it for every
	 * component in the process.
	 */
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * formulario is declared in the first field list, so it starts as null like the others, not as
	 * the empty string that token starts with.
	 */
	public String getFormulario() {
		return formulario;
	}
	public void setFormulario(String formulario) {
		this.formulario = formulario;
	}
}

-- Replacement of the app's SOAP server for runs and tests: the one schema of its H2 database, run into a
-- fresh in-memory database at every start. Tables are added with the methods that use them; every
-- company-owned table is keyed by the company code. Statements end with ';' (not used inside values).

-- Account requests (CR0032N): the 4-digit code the app e-mails to the user; Cr0023 checks it.
CREATE TABLE signup_request (
  email VARCHAR(120) PRIMARY KEY,
  code CHAR(4) NOT NULL,
  lang CHAR(1) NOT NULL,
  contact_name VARCHAR(120) NOT NULL,
  business_name VARCHAR(120) NOT NULL,
  phone VARCHAR(60) NOT NULL,
  city VARCHAR(200) NOT NULL,
  origin VARCHAR(10) NOT NULL,
  created DATE NOT NULL,
  company VARCHAR(6)
);

-- Company codes are "CR" + 3 digits: 5 characters, as Referidos reads them, with the "CR" prefix that
-- the offline login asks for.
CREATE SEQUENCE company_seq START WITH 1;

-- Companies (Cr0023 sign-up). Login p13..p24 come from guide_flags (guide positions 0-9), business_type,
-- guide_cc (guide position 12) and swb; p29 is parametros with its 4th character replaced by update_flag,
-- which only the server sets. valid_until is the sign-up day and nothing here extends it.
CREATE TABLE company (
  code VARCHAR(6) PRIMARY KEY,
  name VARCHAR(120) NOT NULL,
  business_type CHAR(2) NOT NULL,
  language VARCHAR(10) NOT NULL,
  guide_flags CHAR(10) NOT NULL DEFAULT '0000000000',
  guide_cc CHAR(1) NOT NULL DEFAULT '0',
  swb CHAR(3) NOT NULL DEFAULT '001',
  sync_flags CHAR(6) NOT NULL DEFAULT '000000',
  tip_inv CHAR(1) NOT NULL DEFAULT 'A',
  activador CHAR(2) NOT NULL DEFAULT '00',
  prod_lo_gl CHAR(1) NOT NULL DEFAULT '0',
  parametros CHAR(20) NOT NULL DEFAULT '00000000000000000000',
  update_flag CHAR(1) NOT NULL DEFAULT 'Z',
  update_msg VARCHAR(200) NOT NULL DEFAULT '',
  porc1 DECIMAL(8,2) NOT NULL DEFAULT 0,
  porc2 DECIMAL(8,2) NOT NULL DEFAULT 0,
  valid_until DATE NOT NULL,
  referred_by VARCHAR(20),
  bono_pendiente DECIMAL(14,2) NOT NULL DEFAULT 0,
  bono_activo DECIMAL(14,2) NOT NULL DEFAULT 0,
  app_version VARCHAR(40) NOT NULL,
  created DATE NOT NULL,
  -- the company logo as base64 (Read_img); the app holds no writer for it
  logo CLOB
);

-- Users who log in (Vefsgufsg096N2). The e-mail is the login, compared without case.
-- user_type A/J/N/V; permissions are the concatenated 3-character codes (01S...99S, 01Z...14Z).
-- allowed_banks / allowed_doc_types: the bank accounts and document types a user may use, joined with ¬.
CREATE TABLE app_user (
  email VARCHAR(120) PRIMARY KEY,
  company VARCHAR(6) NOT NULL REFERENCES company(code),
  password VARCHAR(80) NOT NULL,
  name VARCHAR(120) NOT NULL,
  user_type CHAR(1) NOT NULL,
  permissions VARCHAR(500) NOT NULL,
  last_date DATE NOT NULL,
  mac VARCHAR(40) NOT NULL DEFAULT '',
  app_version VARCHAR(40) NOT NULL DEFAULT '',
  android_release VARCHAR(20) NOT NULL DEFAULT '',
  push_token VARCHAR(400) NOT NULL DEFAULT '',
  allowed_banks VARCHAR(500) NOT NULL DEFAULT '',
  allowed_doc_types VARCHAR(500) NOT NULL DEFAULT ''
);

-- Help videos (Cr0033): the address opened for each help code the screens send.
CREATE TABLE help_video (
  code VARCHAR(10) PRIMARY KEY,
  url VARCHAR(300) NOT NULL
);
INSERT INTO help_video (code, url)
  SELECT CAST(X AS VARCHAR), 'http://company.example/videos/' || X FROM SYSTEM_RANGE(1, 99);

-- Shared master and document tables (soap-calls.md §7). Each is used by several entity classes; a class
-- that needs another column adds it here. Codes the server issues come from the sequences, without the
-- company prefix.
CREATE SEQUENCE party_seq START WITH 1;
-- Customers (role C) and suppliers (role P). price_type D/X/3.
CREATE TABLE party (
  company VARCHAR(6) NOT NULL,
  code VARCHAR(20) NOT NULL,
  role CHAR(1) NOT NULL,
  nit VARCHAR(40) NOT NULL DEFAULT '',
  name VARCHAR(120) NOT NULL DEFAULT '',
  price_type VARCHAR(2) NOT NULL DEFAULT 'D',
  email VARCHAR(120) NOT NULL DEFAULT '',
  phone1 VARCHAR(40) NOT NULL DEFAULT '',
  phone2 VARCHAR(40) NOT NULL DEFAULT '',
  address VARCHAR(200) NOT NULL DEFAULT '',
  extra7 VARCHAR(200) NOT NULL DEFAULT '',
  tax_regime VARCHAR(10) NOT NULL DEFAULT '',
  municipality VARCHAR(20) NOT NULL DEFAULT '',
  fe1 VARCHAR(80) NOT NULL DEFAULT '',
  fe2 VARCHAR(80) NOT NULL DEFAULT '',
  fe3 VARCHAR(80) NOT NULL DEFAULT '',
  fe4 VARCHAR(80) NOT NULL DEFAULT '',
  fe5 VARCHAR(80) NOT NULL DEFAULT '',
  created_by VARCHAR(120) NOT NULL DEFAULT '',
  PRIMARY KEY (company, code)
);

CREATE SEQUENCE product_seq START WITH 1;
CREATE TABLE product (
  company VARCHAR(6) NOT NULL,
  code VARCHAR(20) NOT NULL,
  descr VARCHAR(120) NOT NULL,
  observ VARCHAR(300) NOT NULL DEFAULT '',
  price1 DECIMAL(18,2) NOT NULL DEFAULT 0,
  price2 DECIMAL(18,2) NOT NULL DEFAULT 0,
  price3 DECIMAL(18,2) NOT NULL DEFAULT 0,
  group1 VARCHAR(60) NOT NULL DEFAULT '',
  group2 VARCHAR(60) NOT NULL DEFAULT '',
  group3 VARCHAR(60) NOT NULL DEFAULT '',
  iva DECIMAL(8,2) NOT NULL DEFAULT 0,
  reference VARCHAR(60) NOT NULL DEFAULT '',
  tax_type VARCHAR(20) NOT NULL DEFAULT '',
  brand VARCHAR(60) NOT NULL DEFAULT '',
  model VARCHAR(60) NOT NULL DEFAULT '',
  discount DECIMAL(8,2) NOT NULL DEFAULT 0,
  active CHAR(1) NOT NULL DEFAULT 'S',
  stock_qty DECIMAL(18,2) NOT NULL DEFAULT 0,
  last_cost DECIMAL(18,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (company, code)
);

-- Add-on notes of a product (Cr0062-Cr0065).
CREATE TABLE product_note (
  id IDENTITY PRIMARY KEY,
  company VARCHAR(6) NOT NULL,
  product_code VARCHAR(20) NOT NULL,
  text VARCHAR(200) NOT NULL,
  code_cliente VARCHAR(20) NOT NULL DEFAULT '',
  valor1 DECIMAL(18,2) NOT NULL DEFAULT 0
);

-- Serial/IMEI codes per document and product.
CREATE TABLE serial_code (
  id IDENTITY PRIMARY KEY,
  company VARCHAR(6) NOT NULL,
  doc_number VARCHAR(20) NOT NULL,
  product_code VARCHAR(20) NOT NULL,
  code1 VARCHAR(80) NOT NULL,
  code2 VARCHAR(80) NOT NULL DEFAULT '',
  status CHAR(1) NOT NULL DEFAULT 'A'
);

-- Document types and numbering ranges.
CREATE TABLE doc_type (
  company VARCHAR(6) NOT NULL,
  t_c VARCHAR(10) NOT NULL,
  num_ini INT NOT NULL DEFAULT 1,
  num_fin INT NOT NULL DEFAULT 999999,
  next_no INT NOT NULL DEFAULT 1,
  res VARCHAR(200) NOT NULL DEFAULT '',
  copias INT NOT NULL DEFAULT 1,
  iva DECIMAL(10,2) NOT NULL DEFAULT 0,
  -- '1' = the company's default type, else '0' (Cr0192 p6, Cr0102N p7: the app's Consecutivos.sel)
  sel_default CHAR(1) NOT NULL DEFAULT '0',
  vigencia VARCHAR(8) NOT NULL DEFAULT '',
  texto1 VARCHAR(200) NOT NULL DEFAULT '',
  texto2 VARCHAR(200) NOT NULL DEFAULT '',
  texto3 VARCHAR(200) NOT NULL DEFAULT '',
  titulo VARCHAR(200) NOT NULL DEFAULT '',
  neifra VARCHAR(60) NOT NULL DEFAULT '',
  cons_local INT NOT NULL DEFAULT 1,
  hab_posmobile CHAR(1) NOT NULL DEFAULT 'S',
  PRIMARY KEY (company, t_c)
);

CREATE SEQUENCE account_seq START WITH 1;
-- Expense accounts ("Cuenta").
CREATE TABLE account (
  company VARCHAR(6) NOT NULL,
  code VARCHAR(20) NOT NULL,
  descr VARCHAR(120) NOT NULL,
  nature VARCHAR(2) NOT NULL DEFAULT 'D',
  extra VARCHAR(120) NOT NULL DEFAULT '',
  PRIMARY KEY (company, code)
);

-- Banks and cash boxes.
CREATE TABLE bank (
  company VARCHAR(6) NOT NULL,
  doc VARCHAR(20) NOT NULL,
  name VARCHAR(120) NOT NULL DEFAULT '',
  extra VARCHAR(120) NOT NULL DEFAULT '',
  PRIMARY KEY (company, doc)
);

-- Every document (order, sale, purchase, adjustment, nc, nd, expense, receipt, payment, advances, crosses,
-- transfer, cash_move, loan, loan_payment) with its lines.
CREATE SEQUENCE document_seq START WITH 1;
CREATE TABLE document (
  sys_id BIGINT PRIMARY KEY,
  company VARCHAR(6) NOT NULL,
  kind VARCHAR(20) NOT NULL,
  t_c VARCHAR(10) NOT NULL DEFAULT '',
  number VARCHAR(20) NOT NULL DEFAULT '',
  doc_date VARCHAR(20) NOT NULL DEFAULT '',
  -- a customer's code, or a user's e-mail (loan payments)
  party_code VARCHAR(120) NOT NULL DEFAULT '',
  nit VARCHAR(40) NOT NULL DEFAULT '',
  bank_from VARCHAR(20) NOT NULL DEFAULT '',
  bank_to VARCHAR(20) NOT NULL DEFAULT '',
  total DECIMAL(18,2) NOT NULL DEFAULT 0,
  iva DECIMAL(18,2) NOT NULL DEFAULT 0,
  freight DECIMAL(18,2) NOT NULL DEFAULT 0,
  credit_days INT NOT NULL DEFAULT 0,
  supplier_invoice VARCHAR(40) NOT NULL DEFAULT '',
  ref_number VARCHAR(40) NOT NULL DEFAULT '',
  observation VARCHAR(400) NOT NULL DEFAULT '',
  table_no VARCHAR(20) NOT NULL DEFAULT '',
  user_email VARCHAR(120) NOT NULL DEFAULT '',
  -- the order's term (Cr0139N/Cr0157 camp7) and the app version of the save
  term VARCHAR(20) NOT NULL DEFAULT '',
  app_version VARCHAR(40) NOT NULL DEFAULT '',
  printed CHAR(1) NOT NULL DEFAULT 'N',
  annulled CHAR(1) NOT NULL DEFAULT 'N',
  annul_cause VARCHAR(200) NOT NULL DEFAULT '',
  created TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE document_line (
  sys_id BIGINT NOT NULL,
  line_no INT NOT NULL,
  product_code VARCHAR(20) NOT NULL DEFAULT '',
  account VARCHAR(20) NOT NULL DEFAULT '',
  qty DECIMAL(18,2) NOT NULL DEFAULT 0,
  price DECIMAL(18,2) NOT NULL DEFAULT 0,
  iva DECIMAL(8,2) NOT NULL DEFAULT 0,
  dato1 VARCHAR(200) NOT NULL DEFAULT '',
  dato2 VARCHAR(200) NOT NULL DEFAULT '',
  comment VARCHAR(200) NOT NULL DEFAULT '',
  delivered CHAR(1) NOT NULL DEFAULT 'N',
  PRIMARY KEY (sys_id, line_no)
);

-- Received e-invoices (extrae_info_attachmentDocument) and the events filed on them (Radian_4), read by
-- Cr0201. last_event is '_' until the first event; the events go 030, 032, 033 in that order.
CREATE SEQUENCE einvoice_seq START WITH 1;
CREATE TABLE received_einvoice (
  id BIGINT PRIMARY KEY,
  company VARCHAR(6) NOT NULL,
  doc_type VARCHAR(10) NOT NULL DEFAULT '',
  attached_id VARCHAR(80) NOT NULL DEFAULT '',
  number VARCHAR(80) NOT NULL,
  issue_date VARCHAR(10) NOT NULL DEFAULT '',
  total DECIMAL(18,2) NOT NULL DEFAULT 0,
  supplier_name VARCHAR(200) NOT NULL DEFAULT '',
  supplier_nit VARCHAR(40) NOT NULL DEFAULT '',
  cufe VARCHAR(200) NOT NULL,
  last_event VARCHAR(3) NOT NULL DEFAULT '_',
  observation VARCHAR(400) NOT NULL DEFAULT '',
  received DATE NOT NULL,
  user_email VARCHAR(120) NOT NULL DEFAULT '',
  app_version VARCHAR(40) NOT NULL DEFAULT '',
  UNIQUE (company, cufe)
);
CREATE TABLE einvoice_event (
  id IDENTITY PRIMARY KEY,
  einvoice_id BIGINT NOT NULL,
  code CHAR(3) NOT NULL,
  note VARCHAR(200) NOT NULL DEFAULT '',
  user_email VARCHAR(120) NOT NULL DEFAULT '',
  app_version VARCHAR(40) NOT NULL DEFAULT '',
  created TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Orders pushed to the company's other devices (REST SR0187), to be printed there.
CREATE TABLE order_push (
  id IDENTITY PRIMARY KEY,
  company VARCHAR(6) NOT NULL,
  number VARCHAR(20) NOT NULL,
  sys_id BIGINT NOT NULL,
  created TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- Agenda bookings (Cr0177), read by Cr0176: one row per seller, day and half-hour slot (1-48 as the
-- agenda screens number them).
CREATE TABLE agenda_booking (
  company VARCHAR(6) NOT NULL,
  staff_code VARCHAR(40) NOT NULL,
  booking_day DATE NOT NULL,
  slot INT NOT NULL,
  customer_code VARCHAR(20) NOT NULL,
  product_code VARCHAR(20) NOT NULL,
  price DECIMAL(18,2) NOT NULL DEFAULT 0,
  observ VARCHAR(200) NOT NULL DEFAULT '',
  PRIMARY KEY (company, staff_code, booking_day, slot)
);

-- Loans to a customer or user of the company (Cr0166), numbered per company, read by Cr0169 and Cr0167.
-- person_code is the customer's code or the user's e-mail; bank the account of a bank or cash box.
CREATE TABLE loan (
  company VARCHAR(6) NOT NULL,
  number INT NOT NULL,
  person_code VARCHAR(120) NOT NULL,
  bank VARCHAR(20) NOT NULL,
  term INT NOT NULL,
  installments INT NOT NULL,
  interest DECIMAL(18,2) NOT NULL,
  amount DECIMAL(18,2) NOT NULL,
  observation VARCHAR(400) NOT NULL DEFAULT '',
  loan_date VARCHAR(8) NOT NULL,
  user_email VARCHAR(120) NOT NULL DEFAULT '',
  changed_by VARCHAR(120) NOT NULL DEFAULT '',
  PRIMARY KEY (company, number)
);
-- The lines of a loan payment (Cr0168N, read by Cr0171; what is paid on a loan, Cr0167). The payment's
-- header is its document (kind loan_payment).
CREATE TABLE loan_payment_line (
  sys_id BIGINT NOT NULL,
  line_no INT NOT NULL,
  loan_number INT NOT NULL,
  abono DECIMAL(18,2) NOT NULL,
  interest DECIMAL(18,2) NOT NULL DEFAULT 0,
  late_interest DECIMAL(18,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (sys_id, line_no)
);

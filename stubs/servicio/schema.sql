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
  created DATE NOT NULL
);

-- Users who log in (Vefsgufsg096N2). The e-mail is the login, compared without case.
-- user_type A/J/N/V; permissions are the concatenated 3-character codes (01S...99S, 01Z...14Z).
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
  android_release VARCHAR(20) NOT NULL DEFAULT ''
);

-- Help videos (Cr0033): the address opened for each help code the screens send.
CREATE TABLE help_video (
  code VARCHAR(10) PRIMARY KEY,
  url VARCHAR(300) NOT NULL
);
INSERT INTO help_video (code, url)
  SELECT CAST(X AS VARCHAR), 'http://company.example/videos/' || X FROM SYSTEM_RANGE(1, 99);

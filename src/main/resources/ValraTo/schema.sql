-- ValraTo's database: the tables of its documents and of the QappCore ones it uses (H2).
create table if not exists QAPP_WEB (
  NAME            varchar(100) primary key,
  ID              int not null unique
);
create table if not exists QAPP_DATA (
  GUID            varchar(36) primary key,
  MAIN_ID         int,
  DATE            date,
  START_TIME      timestamp,
  END_TIME        timestamp,
  STYLE_ID        varchar(50),
  ACTIVE          varchar(1),
  KORD_ID         int,
  DESCRIPTION     varchar(1000),
  REFN            varchar(500),
  ID_APPLICAZIONE int,
  IS_SCADUTO      varchar(1),
  PRIVATE_DATA    varchar(4000),
  INSERTED_BY_ID  int,
  OTHER_REF       varchar(100)
);
create table if not exists QAPP_DATA_STYLE (
  STYLE_ID        varchar(50) primary key,
  ID_APPLICAZIONE int,
  DESCRIPTION     varchar(200),
  COLOR           int,
  ICON            varchar(200),
  MOBILE_ICON     varchar(200),
  ORDER_NUM       int,
  ACTIVE          varchar(1),
  VISIBLE         varchar(1)
);
create table if not exists PER_ANAGRAFICA (
  ID_DIPENDENTE   int primary key,
  ID_UTENTE       int,
  COGNOME         varchar(100),
  NOME            varchar(100),
  STATO           varchar(50)
);
create table if not exists CONFIGURATION (
  ID_APPLICAZIONE int,
  STYLE_ID        varchar(50),
  MAIN_ID         int,
  CONF_VALUE      varchar(1000),
  primary key (ID_APPLICAZIONE, STYLE_ID, MAIN_ID)
);

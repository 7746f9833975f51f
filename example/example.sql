-- The example's input: the web application and two employees (users 11 and 12).
merge into QAPP_WEB (NAME, ID) key (NAME) values ('ValraTo', 1);
merge into PER_ANAGRAFICA (ID_DIPENDENTE, ID_UTENTE, COGNOME, NOME, STATO) key (ID_DIPENDENTE) values
  (1, 11, 'Rossi', 'Mario', 'ATTIVO'),
  (2, 12, 'Bianchi', 'Anna', 'ATTIVO');

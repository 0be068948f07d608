-- Base du serveur de jeu (Serveur.connexionBase) : joueurs, chasses et parties.
-- Les colonnes sont lues par position : joueur (ident, pseudo, pass), chasse (num, nom, carte),
-- partiejoueur (num, chasse, equipe 1 en colonnes 3 a 5, equipe 2 en colonnes 6 a 8).
DROP DATABASE IF EXISTS projetlicence;
DROP ROLE IF EXISTS svr_apache;
CREATE ROLE svr_apache LOGIN PASSWORD 'DB_PASSWORD_PLACEHOLDER';
CREATE DATABASE projetlicence OWNER svr_apache;

\connect projetlicence
SET ROLE svr_apache;

CREATE TABLE joueur (
	ident integer PRIMARY KEY,
	pseudo varchar(30) NOT NULL UNIQUE,
	pass varchar(30) NOT NULL
);

CREATE TABLE chasse (
	num integer PRIMARY KEY,
	nom varchar(50) NOT NULL,
	carte varchar(100) NOT NULL
);

CREATE TABLE partiejoueur (
	num integer PRIMARY KEY,
	chasse integer NOT NULL REFERENCES chasse,
	explorateur1 integer NOT NULL REFERENCES joueur,
	sorcier1 integer NOT NULL REFERENCES joueur,
	maitre_des_clefs1 integer NOT NULL REFERENCES joueur,
	explorateur2 integer NOT NULL REFERENCES joueur,
	sorcier2 integer NOT NULL REFERENCES joueur,
	maitre_des_clefs2 integer NOT NULL REFERENCES joueur
);

INSERT INTO joueur VALUES
	(1, 'Alice', 'alice'),
	(2, 'Bruno', 'bruno'),
	(3, 'Chloe', 'chloe'),
	(4, 'David', 'david'),
	(5, 'Emma', 'emma'),
	(6, 'Felix', 'felix');

INSERT INTO chasse VALUES (1, 'Chasse de demonstration', 'maps/carte022012.map');

INSERT INTO partiejoueur VALUES (1, 1, 1, 2, 3, 4, 5, 6);

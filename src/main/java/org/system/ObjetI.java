/*
 * Empty marker interface that Objet implements; it declares no members.
 */
package org.system;

public interface ObjetI
{
}

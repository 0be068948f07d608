package org.system;

import org.zaldarel.animed.Personnage;
import org.zaldarel.animed.Sorcier;

/**
 * Une incantation est un type d'indice que seul un joueur de type
 * 'Sorcier' peut activer.
 * @see Indice
 */
public class Incantation extends Indice
{
  public Incantation(final String _message, final int[] _combinaison)
  {
    super(_message, _combinaison);
  }

  public Incantation(final Case uneCase, final String message, final int combinaison[])
  {
    super(uneCase, message, combinaison);
  }

  public Incantation(final String _image, final String _message, final int[] _combinaison)
  {
    super(_image, _message, _combinaison);
  }

  public Incantation(final String _message, final int[] _combinaison, final boolean _visible)
  {
    super(_message, _combinaison, _visible);
  }

  /**
   * Si le joueur est de type 'Sorcier' alors il peut apprendre l'incantation.Mais il
   * doit, en suite, realiser un combinaison pour pouvoir activer cet indice.
   */
  public boolean activer(final Personnage J, final int[] Comb)
  {
    // A non-Sorcier is refused before the parent runs, so the clue is not underlined and no sound
    // plays.
    if (J instanceof Sorcier)
      return super.activer(J, Comb);
    return false;
  }
}

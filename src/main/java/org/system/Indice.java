package org.system;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;
import java.io.Serializable;

import javax.swing.ImageIcon;

import org.sound.Son;
import org.sound.exceptions.SonException;
import org.zaldarel.animed.ObjetDeplacable;
import org.zaldarel.animed.Personnage;

/**
 * Cette classe permet de creer des indices ou des enigmes sur une case
 */
public class Indice extends Case implements Serializable
{
  /**
   * Changing this value stops saved clues from being read back.
   */
  private static final long serialVersionUID = 72L;

  /**
   * L'image de l'indice
   */
  private ImageIcon imageIndice;

  /**
   * Le texte de l'indice
   */
  private String message;

  /**
   * Constructeur principal de la classe indice
   * @param uneCase
   * @param message
   * @param combinaison
   */
  public Indice(final Case uneCase, final String message, final int combinaison[])
  {
    super(uneCase);
    this.message = message;
    this.combinaison = combinaison;
    this.MessageAide = "Ceci est un indice";
    // Loaded from the classpath, as in the four-argument constructor.
    this.imageIndice = new ImageIcon(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/Graphics/Item/carte.gif")));
    this.visible = false;
  }

  /**
   *  Constructeur de la classe indice
   * @param _message
   * @param _combinaison
   */
  public Indice(final String _message, final int[] _combinaison)
  {
    this(null, _message, _combinaison, false);
  }

  /**
   * Constructeur de la classe indice
   * @param _NomImage
   * @param _message
   * @param _combinaison
   */
  public Indice(final String _NomImage, final String _message, final int[] _combinaison)
  {
    this(_NomImage, _message, _combinaison, false);
  }

  /**
   *  Constructeur de la classe indice
   * @param _message
   * @param _combinaison
   * @param _visible
   */
  public Indice(final String _message, final int[] _combinaison, final boolean _visible)
  {
    this(null, _message, _combinaison, _visible);
  }

  /**
   *  Constructeur de la classe indice
   * @param _image
   * @param _message
   * @param _combinaison
   * @param _visible
   */
  public Indice(final String _image, final String _message, final int[] _combinaison, final boolean _visible)
  {
    super(_image, true, _visible);
    this.message = _message;
    this.combinaison = _combinaison;
    final Toolkit tk = Toolkit.getDefaultToolkit();
    this.imageIndice = new ImageIcon(tk.getImage(this.getClass().getResource("/Graphics/Item/carte.gif")));
    this.MessageAide = "Ceci est un indice";
  }

  /**
   * Pour l'activation de l'indice avec une combinaison
   */
  public boolean activer(final ObjetDeplacable J, final int[] Comb)
  {
    // Set on every call, even when the combination fails.
    this.underlined = true;
    if (J instanceof Personnage)
    {
      if (CombinaisonEquals(Comb, this.combinaison))
      {
        // Visibility is toggled, so a second correct activation hides the clue again.
        this.visible = !this.visible;
        try
        {
          // A sound failure is only printed, and the activation still returns true.
          final Son son = new Son(new File("Sound/secret.wav"));
          son.jouer();
        }
        catch (final SonException e)
        {
          e.printStackTrace();
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Rendre visible l'indice
   * @param valeur
   */
  public void setIndiceVisible(final boolean valeur)
  {
    this.visible = valeur;
  }

  /**
   * Verifie si l'indice est visible
   * @return visible
   */
  public boolean isIndiceVisible()
  {
    return this.visible;
  }

  /**
   * Affiche l'image de la case ou bien l'indice
   * selon sa decouverte
   * @param g
   * @param _x
   * @param _y
   */
  public void paint(final Graphics g, final int _x, final int _y)
  {
    if (this.imageCase != null)
    {
      // The clue image is drawn over the tile image at the same origin, then the underline on top,
      // so the order sets the layering.
      g.drawImage(this.imageCase.getImage(), _x, _y, this);
    }
    if (this.isIndiceVisible() && (this.imageIndice != null))
    {
      g.drawImage(this.imageIndice.getImage(), _x, _y, this);
    }
    this.showUnderlined(g, _x, _y);
  }

  /**
   * Affiche un rond rouge autour d'un objet ou d'un personnage où se trouve
   * le curseur de la souris.
   * @param g
   * @param _x
   * @param _y
   */
  public void showUnderlined(final Graphics g, final int _x, final int _y)
  {
    if (this.underlined)
    {
      g.setColor(Color.red);
      // The circle is 3 tiles wide, starting one tile left of and above the tile, so it is centred
      // on it.
      g.drawArc(_x - Case.getTailleImage(), _y - Case.getTailleImage(), 3 * Case.getTailleImage(), 3 * Case.getTailleImage(), 0, 360);
      g.setColor(Color.black);
      if (this.isIndiceVisible())
        g.drawString(this.getMessage(), _x, _y);
      else
      {
        // A hidden clue shows text only when help is on and a help message exists.
        if (this.aide == true)
          if (this.MessageAide != null)
            g.drawString(this.MessageAide + ":" + this.getMessage(), _x, _y);
      }
    }
  }

  /**
   * Obtenir le message de l'indice
   * @return message
   */
  public String getMessage()
  {
    return this.message;
  }

  /**
   * Definir le texte de l'indice
   * @param valeur
   */
  public void setMessage(final String valeur)
  {
    this.message = valeur;
  }
}

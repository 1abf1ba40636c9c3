/*
 * Holds a mutable double zahl paired with an int grad, both set by the constructor and replaceable
 * later.
 */
package obnevik.philipp.aol.com.polynomdivision;

/**
 * Zahlenklasse mit allen Getter und Setter
 */
public class ZAHL
{

    private double zahl;
    private int grad;

    public ZAHL(double z, int g){
      this.zahl = z;
      this.grad = g;
    }
    /**
     * Replaces both fields through the setters, so any check added to setZahl or setGrad also
     * applies here.
     */
    public void newZahl(double zahl, int grad){
        this.setZahl(zahl);
        this.setGrad(grad);
    }

    public void setZahl(double zahl){
        this.zahl = zahl;
    }

    public void setGrad(int grad){
        this.grad = grad;
    }
    public  double getZahl(){
      return this.zahl;
    }
    public int getGrad(){
        return this.grad;
    }
}

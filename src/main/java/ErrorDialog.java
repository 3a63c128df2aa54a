/*
 * Shows a modal message box with an OK button, sized from the message length; because it is modal,
 * setVisible in the constructor blocks the caller until OK or closing the window disposes it.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ErrorDialog extends  Dialog implements WindowListener, ActionListener {

    private   int     myWidth;
    private   Button  myBtnOk;
    private   Label   myLblMsg;
    private   static final int CHAR_WIDTH = 6; //Approximate pixel width of one message character
    private   final int DLG_LEFT   = 400; //horizontal position of the dialog
    private   final int DLG_TOP    = 350; //vertical position of the dialog

    ErrorDialog(Frame parent, String title, String msg) {
	
	super(parent, title, true);
	// With no layout manager, every component must be placed by setBounds.
	setLayout(null);
	
	// Width is estimated from character count, e.g. a 20-character message gives 120 pixels.
	myWidth = CHAR_WIDTH * msg.length();

	setBounds(DLG_LEFT, DLG_TOP, myWidth + 120, 125);
	myLblMsg = new Label(msg);
	myLblMsg.setFont(new Font("TimesRoman", Font.PLAIN, 15));
	myLblMsg.setBounds(30, 30, myWidth + 50, 20);
	add(myLblMsg);
	addWindowListener(this);
	
	myBtnOk = new Button("OK");
	// Centers the button roughly under the label; with width 120 it sits at x=85.
	myBtnOk.setBounds((myWidth + 50) / 2, 60, 30, 20);

	myBtnOk.addActionListener(this);
	add(myBtnOk);
	setVisible(true);
    }
	
    public void windowActivated(WindowEvent e) 
    {
    }
	
    public void windowDeactivated(WindowEvent e) { 
    }
	
    public void windowClosed(WindowEvent e) { 
    }
	
    public void windowOpened(WindowEvent e) { 
    }
	
    public void windowIconified(WindowEvent e) { 
    }
	
    public void windowDeiconified(WindowEvent e) { 
    }
	
    public void windowClosing(WindowEvent e) {
	dispose();
    }
    
    public void actionPerformed(ActionEvent event) {
	// AWT uses the button label as its default action command.
	if (event.getActionCommand().equals("OK"))
	    dispose();
    }
}

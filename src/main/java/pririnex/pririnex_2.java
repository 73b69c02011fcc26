/*
 * Draws a 5 by 6 grid of X and O letters in random colours and lets the user pick a conditional
 * probability such as the chance of X given Red, or of Blue given O. Each cell is stored in track
 * as a colour and letter code. Selecting a radio button counts the matching cells, writes the
 * fraction into that button's label, sets choosen and repaints. paint then boxes the cells in the
 * conditioning set and shades the cells that also match the event. The button sets choosen back to
 * -1, so the next paint rolls a new grid.
 */
package pririnex;

import RVLS.Utility;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Random;

public class pririnex_2 extends Applet {
	private boolean isStandalone = false;
	private CheckboxGroup checkboxGroup1 = new CheckboxGroup();

	Random r = new Random();
	/**
	 * Each cell holds colour index times 10 plus letter index, so a purple O is 2*10+1 = 21; /10
	 * gives the colour back and %10 gives the letter.
	 */
	int[][] track = new int[5][6];
	String[] s = {"X","O"};
	String[] color = {"Red", "Blue","Purple"};
	/**
	 * -1 means no selection, and paint then draws a fresh random grid. Values below 100 are j*10+i
	 * for P(letter|colour). Values of 100 and above add 100 for P(colour|letter).
	 */
	int choosen = -1;
	int total = 0;
	int found = 0;

	private Button button1 = new Button();
	/**
	 * Indexed by letter i, colour j and k: 0 is the left column for letter given colour, 1 is the
	 * right column for colour given letter.
	 */
	private Checkbox[][][] checkbox = new Checkbox[2][3][2];
	/**
	 * Never added to the applet, but it sits in the same group, so setting it on turns off every
	 * visible radio button.
	 */
	private Checkbox checkboxfalse = new Checkbox();
	private Label label1 = new Label();
	// get a parameter value
	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def) :
			(getParameter(key) != null ? getParameter(key) : def);
	}

	// Construct the applet
	public pririnex_2() {
	}
	// Initialize the applet
	public void init() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Component initialization
	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setSize(500, 420);
		// With a null layout, the setBounds rectangles below are absolute pixel positions.
		this.setLayout(null);
		button1.setLabel("Another Example");
		button1.setBounds(new Rectangle(150, 180, 200, 25));
		button1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button1_actionPerformed(e);
			}
		});
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++) {
				checkbox[i][j][0] = new Checkbox();
				checkbox[i][j][0].setCheckboxGroup(checkboxGroup1);
				checkbox[i][j][0].setLabel("P(" + s[i] + "|" + color[j] + ")");
				// Rows are 25 pixels apart in order i*3+j, so O given Blue is row 4 at y = 350.
				checkbox[i][j][0].setBounds(new Rectangle(20, 250 + 25*(i*3+j), 230, 25));
				this.add(checkbox[i][j][0], null);
				checkbox[i][j][1] = new Checkbox();
				checkbox[i][j][1].setCheckboxGroup(checkboxGroup1);
				checkbox[i][j][1].setLabel("P(" + color[j] + "|" + s[i] + ")");
				checkbox[i][j][1].setBounds(new Rectangle(250, 250 + 25*(i*3+j), 230, 25));
				this.add(checkbox[i][j][1], null);
				checkbox[i][j][0].addItemListener(new java.awt.event.ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						checkbox_itemStateChanged(e);
					}
				});
				checkbox[i][j][1].addItemListener(new java.awt.event.ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						checkbox_itemStateChanged(e);
					}
				});
			}
		checkboxfalse = new Checkbox();
		checkboxfalse.setCheckboxGroup(checkboxGroup1);
		label1.setText("Please click on one of the radio buttons to see the conditional probability:");
		label1.setFont(new Font("Dialog", Font.PLAIN, 12));
		label1.setBounds(new Rectangle(20, 225, 480, 20));
		this.add(button1, null);
		this.add(label1, null);
	}
	// Get Applet information
	public String getAppletInfo() {
		return "Applet Information";
	}
	// Get parameter info
	public String[][] getParameterInfo() {
		return null;
	}

	/**
	 * Calls paint directly without clearing first, since paint covers the whole area with the
	 * off-screen image.
	 */
	public void update( Graphics g ) {
		paint(g);
	}
	public void paint(Graphics g) {
		int xOffset = 0;
		int yOffset = 30;
		Color[] c = {Color.red,Color.blue,Color.magenta};
		// Create a blank off-screen image the size of the applet
		Image offscreenImg = createImage(getSize().width,getSize().height);
		// Get the off-screen graphics to draw on
		Graphics offscreenG = offscreenImg.getGraphics();
		offscreenG.setFont(new Font("Courier",Font.PLAIN,14));
		FontMetrics fm = offscreenG.getFontMetrics();
		for (int i = 0; i < 5; i++)
			for(int j = 0; j < 6; j++){
				if (choosen == -1) {
					// Truncating nextDouble()*3 gives 0, 1 or 2, indexing c and color; the letter
					// index below is 0 or 1 the same way.
					int cindex = (int)(r.nextDouble()*3);
					int letindex = (int)(r.nextDouble()*2);
					track[i][j] = cindex*10 + letindex;
					offscreenG.setColor(c[cindex]);
					// Centres the letter in an 80-pixel column, at x = j*80 + (80 - width)/2, with
					// baselines 30 pixels apart from y = 30.
					offscreenG.drawString(s[letindex],xOffset + j*80 + (80-fm.stringWidth(s[letindex]))/2,yOffset + i*30);
				}
				else if (choosen > -1) {
					if (choosen < 100) {
						// Conditioning on colour: every cell of the chosen colour gets a box, and
						// those that also have the chosen letter are filled grey and drawn bold.
						if (track[i][j]/10 == choosen/10) {
							if (track[i][j]%10 == choosen%10) {
								/*draw bounding rectangle*/
								offscreenG.setColor(Color.black);
								// The box starts 6 pixels left of the glyph and 14 above its
								// baseline, so the 20 by 20 square surrounds the letter.
								offscreenG.drawRect(xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2 - 7 + 1,
																		yOffset + i*30 - 13 - 1,20,20);
								offscreenG.setColor(new Color(225,225,225));
								offscreenG.fillRect(xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2 - 6 + 1,
																		yOffset + i*30 - 12 - 1,19,19);
								offscreenG.setColor(c[track[i][j]/10]);
								offscreenG.setFont(new Font("Courier",Font.BOLD,14));
								offscreenG.drawString(s[track[i][j]%10],xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2,yOffset + i*30);
								// Sets the font back to plain so the cells drawn after this one
								// are not bold.
								offscreenG.setFont(new Font("Courier",Font.PLAIN,14));
							}
							else {
								/*draw bounding rectangle*/
								offscreenG.setColor(Color.black);
								offscreenG.drawRect(xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2 - 7 + 1,
																		yOffset + i*30 - 13 - 1,20,20);
								offscreenG.setColor(c[track[i][j]/10]);
								offscreenG.drawString(s[track[i][j]%10],xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2,yOffset + i*30);
							}
						}
						else {
							offscreenG.setColor(c[track[i][j]/10]);
							offscreenG.drawString(s[track[i][j]%10],xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2,yOffset + i*30);
						}
					}
					else {
						// choosen%100 removes the 100 marker, so 111 becomes 11, meaning colour 1
						// and letter 1. Here the cells with the chosen letter are boxed, and those
						// also of the chosen colour are shaded.
						if (track[i][j]%10 == choosen%100%10) {
							if (track[i][j]/10 == choosen%100/10) {
								/*draw bounding rectangle*/
								offscreenG.setColor(Color.black);
								offscreenG.drawRect(xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2 - 7 + 1,
																		yOffset + i*30 - 13 - 1,20,20);
								offscreenG.setColor(new Color(225,225,225));
								offscreenG.fillRect(xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2 - 6 + 1,
																		yOffset + i*30 - 12 - 1,19,19);
								offscreenG.setColor(c[track[i][j]/10]);
								offscreenG.setFont(new Font("Courier",Font.BOLD,14));
								offscreenG.drawString(s[track[i][j]%10],xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2,yOffset + i*30);
								offscreenG.setFont(new Font("Courier",Font.PLAIN,14));
							}
							else {
								/*draw bounding rectangle*/
								offscreenG.setColor(Color.black);
								offscreenG.drawRect(xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2 - 7 + 1,
																		yOffset + i*30 - 13 - 1,20,20);
								offscreenG.setColor(c[track[i][j]/10]);
								offscreenG.drawString(s[track[i][j]%10],xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2,yOffset + i*30);
							}
						}
						else {
							offscreenG.setColor(c[track[i][j]/10]);
							offscreenG.drawString(s[track[i][j]%10],xOffset + j*80 + (80-fm.stringWidth(s[track[i][j]%10]))/2,yOffset + i*30);
						}
					}
				}
			}
		// Copies the finished image to the screen in one step, then releases the off-screen
		// graphics.
		g.drawImage(offscreenImg, 0, 0, this);
		offscreenG.dispose();
	}

	void button1_actionPerformed(ActionEvent e) {
		// Turning on the hidden member of the group clears the visible selection.
		checkboxfalse.setState(true);
		found = 0;
		total = 0;
		// With -1, the repaint below generates a new grid instead of highlighting the old one.
		choosen = -1;
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++) {
				checkbox[i][j][0].setLabel("P(" + s[i] + "|" + color[j] + ")");
				checkbox[i][j][1].setLabel("P(" + color[j] + "|" + s[i] + ")");
			}
		repaint();
	}

	void checkbox_itemStateChanged(ItemEvent e) {
		// Counts restart on every event, so they reflect only the button just selected.
		total = 0;
		found = 0;
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++)
				for (int k = 0; k < 2; k++)
					if (e.getSource() == checkbox[i][j][k]) {
						if (k == 0) {
							// For example, X given Blue stores 1*10+0 = 10 and counts every blue
							// cell as total, and the blue X cells as found.
							choosen = j*10 + i;
							for(int ii = 0; ii < 5; ii++)
								for(int jj = 0; jj < 6; jj++)
									if (track[ii][jj]/10 == j){
										total++;
										if (track[ii][jj]%10 == i)
											found++;
									}
							// If no cell has this colour, total is 0 and the double division gives
							// NaN, which is passed to Utility.format.
							checkbox[i][j][k].setLabel("P(" + s[i] + "|" + color[j] + ") = "
								+ found + "/" + total + " = " + Utility.format((double)found/total,3));
						} else {
							// Adds 100 so paint can tell this direction apart from the
							// letter-given-colour case.
							choosen = 100 + j*10 + i;
							for(int ii = 0; ii < 5; ii++)
								for(int jj = 0; jj < 6; jj++)
									if (track[ii][jj]%10 == i){
										total++;
										if (track[ii][jj]/10 == j)
											found++;
									}
							checkbox[i][j][k].setLabel("P(" + color[j] + "|" + s[i] + ") = "
								+ found + "/" + total + " = " + Utility.format((double)found/total,3));
						}
						// Repaints only for the matching button. The other buttons fall through to
						// the branches below, which put back their labels without a value.
						repaint();
					}
					else if (k == 0)
						checkbox[i][j][k].setLabel("P(" + s[i] + "|" + color[j] + ")");
					else
						checkbox[i][j][k].setLabel("P(" + color[j] + "|" + s[i] + ")");
	}
}

/*
 * Runs the main application window. It first shows an undecorated splash on a loading card and
 * builds the investigation, main menu and finite-difference panels as cards of one CardLayout
 * panel, then reopens as a decorated window on the main menu. After the splash it creates the menu
 * bar, registers two algorithms with it, applies the saved theme when asked, and restores the last
 * two earth models from files under TMP. Public mode methods switch cards or forward view and
 * analytic or synthetic settings to the investigation. The frame is also its own drop target.
 */
package Main;

import Algorithm.Algorithm;
import Algorithm.Dipole1D;
import Algorithm.Marco;

import ColourMapping.ColourMappings;

import Earth.EarthModel;
import Earth.Layer;

import FiniteDifference.FiniteDifference;

import Investigation.Investigation;

import MainMenu.FrontMainMenu;

import Themes.Theme;
import Themes.ThemeInstance;

import Viewer.Viewer;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class CSEMoMatic extends JFrame implements DropTargetListener {
    /**
     * Card keys for mainPanel, used by setMode.
     */
    private static final String MAIN = "Main";
    private static final String INVESTIGATION_SYNTHETIC = "Investigation Synthetic";
    private static final String FINITE_DIFFERENCE = "Finite Difference";
    private static final String INVESTIGATION_ANALYTIC = "Investigation Analytic";
    private static final String LOADING = "Loading";

    public static final String VERSION = "1.05\t";
    public static final String RELEASE_DATE = "12th April 2011";
    public static final String DEVELOPER = "Jane Doe";
    public static final String WEBSITE = "www.modeller.example";

    private static final int DEFAULT_FONT_SIZE = 14;

    private static final int WIDTH = 1280;
    private static final int HEIGHT = 800;
    private static final int SPLASH_WIDTH = 1366;
    private static final int SPLASH_HEIGHT = 768;
    private static final int MINIMUM_WIDTH = 1024;
    private static final int MINIMUM_HEIGHT = 600;

    public ColourMappings colourMappings = new ColourMappings();

    /**
     * Loaded during field initialisation, before the constructor body runs.
     */
    public ThemeInstance themeInstance = ThemeInstance.load();

    Menu menuBar;
    public Investigation investigation;
    public FrontMainMenu mainMenu;
    public JPanel mainPanel = new JPanel(new CardLayout());
    Loading loading = new Loading();
    /**
     * Kept in the same order as the menu bar entries through addAlgorithm.
     */
    public ArrayList<Algorithm> algorithms = new ArrayList<Algorithm>();

    public static void main(String[] args) {
        new CSEMoMatic(true);
    }

    /**
     * Passing false skips applying the saved theme at the end of startup.
     */
    public CSEMoMatic(boolean setTheme) {
        initialise(setTheme);
    }

    /**
     * Delegates to the main menu's option panel, so it needs mainMenu, which initialiseStructures
     * creates.
     */
    public int getMaxCores() {
        return mainMenu.optionPanel.getMaxCores();
    }

    private void initialise(boolean setTheme) {
        // Initialise structures and methods
        setFrameProperties();
        // Look and feel and fonts are set before initialiseStructures builds any components, so
        // those components pick up the adjusted defaults.
        setDefaultTheme();
        initialiseStructures();

        loading.update(0, "Loading MCSEM Modeller", 400);
        // investigation and mainMenu must already exist here, which is why initialiseStructures
        // runs first.
        mainPanel.add(investigation, INVESTIGATION_SYNTHETIC);
        mainPanel.add(mainMenu, MAIN);
        mainPanel.add(new FiniteDifference(), FINITE_DIFFERENCE);
        mainPanel.add(loading, LOADING);

        // Set Minimum Size
        setMinimumSize(new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT));

        setLayout(new GridLayout(0, 1));
        // Scroll Pane
        JScrollPane mainScrollPane = new JScrollPane(mainPanel,
                JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mainScrollPane.setSize(new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT));
        // The panel prefers 1124 by 550 (1024+100, 600-50), and the splash frame is sized 1134 by
        // 560 just below.
        mainPanel.setPreferredSize(new Dimension(
                MINIMUM_WIDTH + 100,
                MINIMUM_HEIGHT - 50));
        add(mainScrollPane);

        // Updates all the component trees
        SwingUtilities.updateComponentTreeUI(this);
        // setUndecorated is only allowed while the frame is not displayable, so it has to come
        // before setVisible.
        setUndecorated(true);

        // Set splash size and then show.
        setSize(MINIMUM_WIDTH + 110,
                MINIMUM_HEIGHT - 40);
        setVisible(true);

        // Centring reads the current frame size, so it must follow setSize.
        setCentreScreen();
        setLoadingScreen();

        int sleepLength = 500;
        loading.update(50, "Loading Graphics Module", sleepLength);
        loading.update(60, "Loading Datastructures", sleepLength);
        loading.update(70, "Loading Interactive Interface", sleepLength);
        loading.update(80, "Loading Pushing Pixel theme pack", sleepLength);
        loading.update(100, "Buffering", sleepLength * 3);
        // The menu bar must exist before initialiseAlgorithms, because addAlgorithm also registers
        // each algorithm with it.
        this.menuBar = new Menu(this);

        initialiseAlgorithms();
        setJMenuBar(menuBar);

        // Hide, restore decorations, set size and then show.
        setVisible(false);
        // dispose makes the frame non-displayable again, which lets setUndecorated(false) run; the
        // frame is then resized to 1280 by 800 and shown on the main menu card.
        pack();
        dispose();
        setSize(WIDTH, HEIGHT);
        setUndecorated(false);
        setMainFrontScreen();
        setVisible(true);
        if (setTheme) {
            setTheme();
        }

        // Clears the arrows on every viewer's menu; it is queued on the event thread after a 100
        // ms pause on the calling thread.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                for (Viewer c : investigation.settings.viewer.views) {
                    c.menu.setNoArrows();
                }
            }
        };

        try {
            Thread.sleep(100);
            SwingUtilities.invokeLater(r);
        } catch (Exception e) {
        }

        addComponentListener(new ComponentListener() {
            @Override
            public void componentShown(ComponentEvent e) {
            }

            @Override
            public void componentResized(ComponentEvent e) {
                // Repaints the frame after each resize.
                repaint();
            }

            @Override
            public void componentMoved(ComponentEvent e) {
            }

            @Override
            public void componentHidden(ComponentEvent e) {
            }
        });

        // Restoring the earth models runs last, once investigation and its settings exist.
        importLastEarth();
    }

    /**
     * Reads TMP/LastT.tmp into the earth set with true and TMP/LastB.tmp into the one set with
     * false. Each line longer than one character is split on tabs into res, ani and thick in that
     * order, while Layer receives them as res, thick, ani; for example "1.0\t2.0\t100" gives
     * Layer(1.0, 100, 2.0). setEarth is called after every layer with the same growing model, so
     * the last call carries all of them. A missing file or a bad number prints a stack trace and
     * stops only that file, keeping the layers already applied.
     */
    private void importLastEarth() {
        File f = new File("TMP/");
        // Creates the TMP directory if it does not exist yet.
        f.mkdirs();
        try (BufferedReader in = new BufferedReader(new FileReader("TMP/LastT.tmp"))) {
            EarthModel m = new EarthModel();
            String line = "";
            while ((line = in.readLine()) != null) {
                if (line.length() > 1) {
                    String[] split = line.split("\t");
                    double res = Double.valueOf(split[0]);
                    double ani = Double.valueOf(split[1]);
                    double thick = Double.valueOf(split[2]);

                    Layer l = new Layer(res, thick, ani);
                    m.addLayer(l);

                    investigation.settings.earthLayering.setEarth(true, m);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try (BufferedReader in = new BufferedReader(new FileReader("TMP/LastB.tmp"))) {
            EarthModel m = new EarthModel();
            String line = "";
            while ((line = in.readLine()) != null) {
                if (line.length() > 1) {
                    String[] split = line.split("\t");
                    double res = Double.valueOf(split[0]);
                    double ani = Double.valueOf(split[1]);
                    double thick = Double.valueOf(split[2]);

                    Layer l = new Layer(res, thick, ani);
                    m.addLayer(l);

                    investigation.settings.earthLayering.setEarth(false, m);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires menuBar, which is created during initialise.
     */
    public void addAlgorithm(Algorithm a) {
        algorithms.add(a);
        menuBar.addAlgorithm(a);
    }

    private void initialiseAlgorithms() {
        addAlgorithm(new Dipole1D());
        addAlgorithm(new Marco());
    }

    private void initialiseStructures() {
        mainMenu = new FrontMainMenu(this);
        investigation = new Investigation(this);
    }

    private void setFrameProperties() {
        setIconImage(new ImageIcon(getClass().getResource("img/icon.gif"))
                .getImage());

        setSize(SPLASH_WIDTH, SPLASH_HEIGHT);
        setTitle("CSEMoMatic " + VERSION
                + "  Developed by " + DEVELOPER + " - " + WEBSITE);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Registers the frame as the drop target, so drag and drop events reach the listener
        // methods below.
        new DropTarget(this, this);
    }

    private void setMode(String mode) {
        CardLayout cl = (CardLayout) (mainPanel.getLayout());
        cl.show(mainPanel, mode);
    }

    public void setTheme() {
        Theme.setDefaultTheme(themeInstance.theme, themeInstance.invert,
                themeInstance.negate, this);
    }

    public void setMainFrontScreen() {
        setMode(MAIN);
    }

    public void setInvestigationMode() {
        setMode(INVESTIGATION_SYNTHETIC);
        investigation.setSyntheticMode();
    }

    private void setLoadingScreen() {
        setMode(LOADING);
    }

    /**
     * Uses the same card as synthetic mode; the two differ only in the mode set on the
     * investigation.
     */
    public void setAnalyticMode() {
        setMode(INVESTIGATION_SYNTHETIC);
        investigation.setAnalyticMode();
    }

    public void setFiniteDifferenceMode() {
        setMode(FINITE_DIFFERENCE);
    }

    /**
     * For a 1920 by 1080 screen and a 1280 by 800 frame this gives (320, 140); a frame larger than
     * the screen gets a negative offset.
     */
    public void setCentreScreen() {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = this.getSize().width;
        int h = this.getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        this.setLocation(x, y);
    }

    public void setStandardMode() {
        // Standard and tablet both pass view mode 1, and split passes 2.
        investigation.setViewMode(1);
    }

    public void setTabletMode() {
        investigation.setViewMode(1);
    }

    public void setSplitMode() {
        investigation.setViewMode(2);
    }

    /**
     * The frame is disposed so that decorations can be removed, then covers the whole screen from
     * the origin.
     */
    public void setFullScreenMode() {
        this.setVisible(false);
        this.dispose();
        this.setUndecorated(true);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        this.setBounds(0, 0, dim.width, dim.height);
        this.setVisible(true);
    }

    public void setWindowedMode() {
        this.setVisible(false);
        this.dispose();
        this.setUndecorated(false);
        this.setSize(WIDTH, HEIGHT);
        this.setCentreScreen();
        this.setVisible(true);
    }

    private void clear(JComponent c) {
        try {
            remove(c);
        } catch (Exception e) {
        }
    }

    /**
     * Installs the system look and feel, then handles each default that holds a Font. Clearing the
     * key first lets getFont return the look-and-feel font, and keys whose name contains Button,
     * Combo, Menu, CheckBox or Tabbed get that font at 9.1 points. Any other font key is left at
     * the look-and-feel value.
     */
    private void setDefaultTheme() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            UIDefaults defaults = UIManager.getDefaults();
            Enumeration keys = defaults.keys();
            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                Object value = defaults.get(key);
                if ((value != null) && (value instanceof Font)) {
                    UIManager.put(key, null);
                    Font font = UIManager.getFont(key);
                    if (font != null) {
                        String ks = key.toString();
                        if (ks.contains("Button") || ks.contains("Combo")
                                || ks.contains("Menu") || ks.contains("CheckBox")
                                || ks.contains("Tabbed")) {
                            UIManager.put(key, new FontUIResource(font.deriveFont(9.1F)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedAlgoritm(int a) {
        investigation.selectedAlgorithm = a;
    }

    @Override
    public void dragEnter(DropTargetDragEvent arg0) {
    }

    @Override
    public void dragExit(DropTargetEvent arg0) {
    }

    @Override
    public void dragOver(DropTargetDragEvent arg0) {
    }

    @Override
    public void drop(DropTargetDropEvent arg0) {
        try {

            System.out.println("DROP");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void dropActionChanged(DropTargetDragEvent arg0) {
    }

}

/*
 * Runs a picture quiz for one vocabulary category. The "OPTION" extra selects a pair of label and
 * image arrays matched by index, and one of two pickers copies that pair into picked_img and
 * picked_name. game_set shows the first four pictures, picks one of those four slots as the
 * answer, shows its name and has BaseClass speak it. A tap on a slot sets tapped and calls greet
 * or wrong, which mark that slot; greet also locks the other slots and reveals the next button.
 * Next clears both lists and the marks, picks again and starts a new round.
 */
package com.welsator.italianforkids.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welsator.italianforkids.R;
import com.welsator.italianforkids.baseclass.BaseClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Acts as the single click listener for the four option slots, the volume button and the next
 * button; only the back arrow in init has its own listener.
 */
public class TestView extends AppCompatActivity implements View.OnClickListener {
    public BaseClass baseClass;
    /**
     * Value of the "menu_italian" extra, shown unchanged as the screen title.
     */
    String cat_name;
    TextView title;
    private int textID = 0;
    /**
     * Slot index from 0 to 3 of the picture whose name is shown and spoken. It also indexes
     * picked_name, so slot i and picked_name.get(i) must describe the same item.
     */
    private int answer;
    private TextView tvName, ques;
    private ImageView optionImage1, optionImage2, optionImage3, optionImage4, extraOptionImage;
    private ImageView resultMark1, resultMark2, resultMark3, resultMark4;
    ImageView volume;
    private String ques_text;
    /**
     * Arrays of the chosen category, assigned once in getIncomingIntent and read by both pickers;
     * they stay null if no category key matches.
     */
    private String[] itemNames;
    private int[] itemImages;
    /**
     * Resource ids of the three praise strings that greet chooses from at random.
     */
    private int greatStringId, greatJobStringId, keepItUpStringId;

    /**
     * Slot index from 0 to 3 of the most recent tap on an option. onClick writes it, and greet or
     * wrong read it to choose which result mark to show and which slots to disable.
     */
    private int tapped;

    /**
     * Only fade is played, on each option image whenever game_set loads a round.
     */
    private Animation anim, fade;

    /**
     * Each label array in this block is paired by index with the image array of its category, so
     * label i names picture i. The pickers copy pairs by that index, so reordering one array
     * without the other mismatches names and pictures.
     */
    private String[] alphabetLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int[] alphabetImages = {R.drawable._a, R.drawable._b, R.drawable._c, R.drawable._d, R.drawable._e, R.drawable._f, R.drawable._g, R.drawable._h, R.drawable._i, R.drawable._j, R.drawable._k, R.drawable._l, R.drawable._m, R.drawable._n,
            R.drawable._o, R.drawable._p, R.drawable._q, R.drawable._r, R.drawable._s, R.drawable._t, R.drawable._u, R.drawable._v, R.drawable._w, R.drawable._x, R.drawable._y,
            R.drawable._z};
    private int[] numberImages = {R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9,
            R.drawable.number10, R.drawable.number11, R.drawable.number12, R.drawable.number13, R.drawable.number14, R.drawable.number15, R.drawable.number16, R.drawable.number17, R.drawable.number18, R.drawable.number19, R.drawable.number20
    };

    private int[] bodyPartImages = {
            R.drawable.arm, R.drawable.nose, R.drawable.mouth, R.drawable.ear, R.drawable.tongue, R.drawable.neck, R.drawable.knee, R.drawable.toes, R.drawable.legs, R.drawable.lips, R.drawable.teeth, R.drawable.head, R.drawable.hair, R.drawable.shoulders, R.drawable.elbow,
            R.drawable.cheek, R.drawable.hand, R.drawable.eyes, R.drawable.foot};

    String numberLabels[] = {"Uno", "Due", "Tre", "Quattro", "Cinque", "Sei", "Sette", "Otto", "Nove", "Dieci", "Undici", "Dodici", "Tredici", "Quattordici", "Quindici", "Sedici", "Diciassette", "Diciotto", "Diciannove", "Venti"};
    String bodyPartLabels[] = {"Braccio", "Naso", "Bocca", "Orecchio", "Lingua", "Collo", "Ginocchio", "Dita dei piedi", "Gambe", "Labbra", "Denti", "Testa", "Capelli", "Spalle", "Gomito", "Guancia", "Mano", "Occhi", "Piede"};
    String vegetableLabels[] = {"Peperone", "Barbabietola", "Zucca amara", "Zucca", "Melanzana", "Broccoli", "Cavolo", "Carota", "Cavolfiore", "Peperoncino", "Coriandolo", "Mais", "Cetriolo", "Aglio", "Piselli", "Gombo", "Limone", "Fieno", "Cipolla", "Patata", "Zucca", "Luffa", "Spinaci", "Pomodoro", "Igname", "Ravanello"};
    int vegetableImages[] = {R.drawable.vegecapsicum, R.drawable.vegebeetroot, R.drawable.vegebittergourd, R.drawable.vegebottlegourd, R.drawable.vegebrinjal, R.drawable.brocolli, R.drawable.vegecabbage, R.drawable.vegecarrot, R.drawable.vegecauliflower, R.drawable.vegechilli, R.drawable.vegecoriander,
            R.drawable.vegecorn, R.drawable.vegecucumber, R.drawable.vegegarlic, R.drawable.vegepeas, R.drawable.vegeladyfinger, R.drawable.vegelemon, R.drawable.vegefenugreek, R.drawable.vegeonion, R.drawable.vegepatato,
            R.drawable.vegepumpkin, R.drawable.vegeridge, R.drawable.vegespinach, R.drawable.vegetomato, R.drawable.vegeyam, R.drawable.vegeradish
    };

    String flowerLabels[] = {"Aster", "Garofano", "Crisantemo", "Narciso", "Dalia", "Margherita", "Gelsomino", "Giglio", "Loto", "Magnolia", "Calendula", "Gloria mattutina", "Orchidea", "Viola del pensiero", "Papavero", "Rosa", "Girasole"};
    int flowerImages[] = {R.drawable.floweraster, R.drawable.carnation, R.drawable.chrysentemum, R.drawable.flowerdeffodil, R.drawable.dhalia, R.drawable.flowerdaisy, R.drawable.jasmine, R.drawable.lily, R.drawable.lotus, R.drawable.champaca, R.drawable.marrygold, R.drawable.morningglory,
            R.drawable.flowerorchid, R.drawable.pansy, R.drawable.flowerpoppy, R.drawable.flowerrose, R.drawable.flowersun};

    String birdLabels[] = {"Calopsitta", "Condor", "Colomba", "Anatra", "Kiwi", "Pellicano", "Pollo", "Martin Pescatore", "Gufo", "Pappagallo", "Gruccione", "Colomba ", "Pinguino", "Passero", "Tucano", "Tacchino"};
    int birdImages[] = {R.drawable.cocktail, R.drawable.ddeadlock, R.drawable.dove, R.drawable.duck, R.drawable.birdkiwi, R.drawable.helican, R.drawable.hen, R.drawable.kingfisher, R.drawable.owl, R.drawable.parrort, R.drawable.greenbee, R.drawable.peigon, R.drawable.penguin, R.drawable.sparrow,
            R.drawable.toucan, R.drawable.turkey
    };

    String fruitLabels[] = {"Mela", "Banana", "Avocado", "Ciliegia", "Sapodilla", "Uva", "Guava", "Kiwi", "Mango", "Arancia", "Papaia", "Pera", "Ananas", "Prugna", "Melograno", "Fragola", "Litchi", "Anguria", "Albicocca", "Fico", "Melone", "Pesca"};
    int fruitImages[] = {R.drawable.apple, R.drawable.banana, R.drawable.avocado, R.drawable.cheery, R.drawable.fruitchikoo, R.drawable.grapes, R.drawable.fruitguava, R.drawable.fruitkiwi, R.drawable.fruitmango, R.drawable.orangef, R.drawable.fruitpapaya, R.drawable.pear,
            R.drawable.pineapple, R.drawable.plum, R.drawable.pomegranate, R.drawable.strawberry, R.drawable.lychee, R.drawable.watermellon, R.drawable.apricot, R.drawable.fruitfig, R.drawable.melon, R.drawable.peach
    };

    String transportLabels[] = {"Bicicletta", "Barca", "TGV", "Autobus", "Auto", "Taxi", "Elicottero", "Moto", "Aereo", "Scuolabus", "Scooter", "Carro armato", "Carro trainato da buoi", "Ambulanza", "Autocisterna", "Autopompa", "Autogru", "Trattore", "Treno", "Camion"};
    int transportImages[] = {R.drawable.transbicycle, R.drawable.ship, R.drawable.bullet, R.drawable.transbus, R.drawable.car, R.drawable.transtaxi, R.drawable.helicopter, R.drawable.motorbike, R.drawable.plane, R.drawable.schoolbus, R.drawable.transscooter, R.drawable.transtank, R.drawable.cart, R.drawable.ambulance, R.drawable.transtanker,
            R.drawable.fire, R.drawable.crane, R.drawable.transtractor, R.drawable.transtrain, R.drawable.veh10
    };

    String shapeLabels[] = {"Cerchio", "Ovale", "Croce", "Rombo", "Cuore", "Esagono", "Ottagono", "Pentagono", "Rettangolo", "Quadrato", "Stella", "Triangolo"};
    int shapeImages[] = {R.drawable.shapecircle, R.drawable.shapeoval, R.drawable.shapecross, R.drawable.rhombus, R.drawable.shapeheart, R.drawable.shapepologyn, R.drawable.shapeocta, R.drawable.shapepents, R.drawable.shaperect, R.drawable.shapesquare, R.drawable.star, R.drawable.shapetriangle};

    String animalLabels[] = {"Capra", "Pecora", "Mucca", "Bue", "Yak", "Maiale", "Pollo", "Cavallo", "Asino", "Cammello", "Elefante", "Gatto", "Cane", "Topo"};
    int animalImages[] = {R.drawable.goat, R.drawable.sheep, R.drawable.cow, R.drawable.ox, R.drawable.yak, R.drawable.animal15, R.drawable.hen, R.drawable.horse, R.drawable.donkey, R.drawable.camel, R.drawable.elephant, R.drawable.cat, R.drawable.dog, R.drawable.animal14};

    String colorLabels[] = {"Rosso", "Blu", "Verde scuro", "Giallo", "Bianco", "Nero", "Grigio", "Arancione", "Marrone", "Porpora", "Oliva", "Verde chiaro", "Scarlatto"};
    int colorImages[] = {R.drawable.red, R.drawable.blue, R.drawable.dark_green, R.drawable.yellow, R.drawable.white, R.drawable.black, R.drawable.gray, R.drawable.orange, R.drawable.brown, R.drawable.purple, R.drawable.olive, R.drawable.lightgreen, R.drawable.peach};

    String dayLabels[] = {"Lunedì", "Martedì", "Mercoledì", "Giovedì", "Venerdì", "Sabato", "Domenica"};
    int dayImages[] = {R.drawable.monday, R.drawable.tues, R.drawable.wednes, R.drawable.thurs, R.drawable.friday, R.drawable.sds, R.drawable.sunday};

    String professionLabels[] = {"Architetto", "Scienziato", "Pilota", "Chef", "Contadino", "Infermiera", "Dottore", "Pittore", "Ingegnere", "Poliziotto", "Astronauta", "Cantante", "Autista", "Maestro", "Cameriere", "Stilista", "Sarto", "Calzolaio", "Falegname", "Parrucchiere", "Presentatore", "Soldato", "Maturatore", "Assistente di volo", "Lavavetri", "Pulitore", "Lavanderia a secco", "Fabbro", "Orafo", "Spazzino", "Operaio", "Avvocato", "Meccanico", "Elettricista"};
    int professionImages[] = {R.drawable.jobsarchi, R.drawable.scientist, R.drawable.pilot, R.drawable.cheif, R.drawable.jobsfarmer, R.drawable.nurse, R.drawable.ddoctor, R.drawable.painter, R.drawable.jobsengineer, R.drawable.policeman, R.drawable.jobsastro, R.drawable.guitarist, R.drawable.driver, R.drawable.jobsteacher, R.drawable.waiter,
            R.drawable.jobsdesigner, R.drawable.tailor, R.drawable.cobbler, R.drawable.job8, R.drawable.job10, R.drawable.anchor, R.drawable.soilder, R.drawable.job13, R.drawable.airhostess, R.drawable.windowwasher, R.drawable.cleaner, R.drawable.drycleaner, R.drawable.blacksmith,
            R.drawable.goldsmith, R.drawable.sweeper, R.drawable.labour, R.drawable.laywer, R.drawable.mechanic, R.drawable.electrician
    };

    String foodLabels[] = {"Hamburger", "Pizza", "Roti", "Latte", "Succo", "Cioccolato", "Biscotti", "Pane", "Riso", "Torta", "Zuppa", "Sandwich", "Mandorle", "Uova", "Ghiaccio", "Tè", "Patatine", "Panino", "Popcorn", "Cagliata", "Dhal", "Curry", "Dhokla", "Dolci", "Gulab Jamun", "Jalebi", "Pasta", "Burro", "Biscotti", "Samosa"};
    int foodImages[] = {R.drawable.burger, R.drawable.pizza, R.drawable.roti, R.drawable.milk, R.drawable.juice, R.drawable.choclate, R.drawable.cookies, R.drawable.bread, R.drawable.rice, R.drawable.cake, R.drawable.noodles, R.drawable.sandwich, R.drawable.almonds, R.drawable.eggs, R.drawable.icecream, R.drawable.tea, R.drawable.fries, R.drawable.subway, R.drawable.popcorn,
            R.drawable.yougurt, R.drawable.dhal, R.drawable.curry, R.drawable.dhokla, R.drawable.sweets, R.drawable.gulabjamun, R.drawable.jalebi, R.drawable.pasta, R.drawable.butter, R.drawable.biscuits, R.drawable.samosa};

    String clothingLabels[] = {"Camicia", "Gilet", "Maglietta", "Fazzoletto", "Cappello", "Pantaloni", "Pantaloni Corti", "Guanti", "Calzini", "Maglione", "Gonna", "Vestito", "Sciarpa", "Cappotto", "Felpa", "Scarpe", "Stivale", "Tacchi", "Sandalo"};
    int clothingImages[] = {R.drawable.shirt, R.drawable.vest, R.drawable.tshirt, R.drawable.handker, R.drawable.hate, R.drawable.trouser, R.drawable.jeanspent, R.drawable.gloves, R.drawable.sockes, R.drawable.sweater, R.drawable.skirt, R.drawable.frok, R.drawable.scarf, R.drawable.coat, R.drawable.jumper, R.drawable.shoes, R.drawable.longboot, R.drawable.hel, R.drawable.sandal};

    String computerPartLabels[] = {"Cable Clip", "CD", "HDD", "Router", "Cuffie", "Tastiera", "RAM", "Monitor", "Scheda madre", "Mouse", "Stampante", "Ventola del Processore", "Processore", "Scanner", "Altoparlante", "Webcam", "Floppy disk", "HDMI"};
    int computerPartImages[] = {R.drawable.wireclip, R.drawable.cd, R.drawable.chard, R.drawable.rrouter, R.drawable.cheadphones, R.drawable.keyboard, R.drawable.ram, R.drawable.lcd, R.drawable.cmother, R.drawable.mouse, R.drawable.printer, R.drawable.processorfan, R.drawable.cpu, R.drawable.cscanner, R.drawable.cspeaker, R.drawable.cwebcam, R.drawable.floppy, R.drawable.hdmi};

    String stationeryLabels[] = {"Zaino", "Matita", "Lavagna", "Appunti", "Orologio", "Libri", "Portapenne", "Righello", "Forbici", "Bussola", "Diario", "Mappa", "Scuolabus"};
    int stationeryImages[] = {R.drawable.bag, R.drawable.pencilebox, R.drawable.board, R.drawable.notebook, R.drawable.clock, R.drawable.books, R.drawable.pprotector, R.drawable.ruler, R.drawable.scissors, R.drawable.compass, R.drawable.dairy, R.drawable.map, R.drawable.schoolbus};

    private int[] kitchenImages = {R.drawable.fork, R.drawable.knife, R.drawable.chopper, R.drawable.spatula, R.drawable.bowl, R.drawable.pot, R.drawable.teapot, R.drawable.kettle, R.drawable.cuttingboard, R.drawable.pan, R.drawable.plate, R.drawable.rollingpin};
    String kitchenLabels[] = {"Forchetta", "Coltello", "Tritatutto", "Spatola", "Ciotola", "Pentola", "Teiera", "Bollitore", "Tagliere", "Padella", "Piatto", "Rotolo"};

    private int[] livingRoomImages = {R.drawable.sofa, R.drawable.bed, R.drawable.sidetable, R.drawable.picture, R.drawable.armchair, R.drawable.bookshelf, R.drawable.chair1, R.drawable.cupboard, R.drawable.stool, R.drawable.cushion,
            R.drawable.table, R.drawable.chimney, R.drawable.tvstand};
    String livingRoomLabels[] = {"Divano", "Letto", "Tavolino", "Quadro", "Poltrona", "Libreria", "Sedia", "Mobile", "Sgabello", "Cuscino", "Tavolo", "Camino", "Scrivania TV"};

    private int[] bathroomImages = {R.drawable.bathtub, R.drawable.mirror, R.drawable.towel, R.drawable.towelrack, R.drawable.vanity, R.drawable.sink, R.drawable.toiletpaper, R.drawable.soap,
            R.drawable.shampoo, R.drawable.washingmachine, R.drawable.washbasin, R.drawable.comb, R.drawable.combode, R.drawable.shower, R.drawable.theetbursh};
    String bathroomLabels[] = {"Bagno", "Specchio", "Asciugamani", "Portasciugamani", "Toeletta", "Lavabo", "Carta igienica", "Sapone", "Shampoo", "Lavatrice", "Lavello", "Pettine", "Toilette", "Doccia", "Spazzolino da denti"};

    String monthLabels[] = {"Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno", "Luglio", "Agosto", "Settembre", "Ottobre", "Novembre", "Dicembre"};
    int monthImages[] = {R.drawable.jan, R.drawable.feb, R.drawable.mar, R.drawable.apr, R.drawable.may, R.drawable.jun, R.drawable.jul, R.drawable.aug, R.drawable.sep, R.drawable.oct, R.drawable.nov, R.drawable.dec};

    String familyLabels[] = {"Padre", "Madre", "Figlia", "Figlio", "Nonna", "Nonno"};
    int familyImages[] = {R.drawable.father, R.drawable.mother, R.drawable.daughter, R.drawable.son, R.drawable.grandmotehr, R.drawable.grandfather};

    String directionLabels[] = {"Nord", "Est", "Ovest", "Sud"};
    int directionImages[] = {R.drawable.up, R.drawable.right, R.drawable.left1, R.drawable.down};

    String seasonLabels[] = {"Estate", "Autunno", "Inverno", "Primavera"};
    int seasonImages[] = {R.drawable.summer, R.drawable.autum, R.drawable.winter, R.drawable.spring};

    String sportLabels[] = {"Boxe", "Arrampicata", "Cricket", "Ciclismo", "Calcio", "Karate", "Canottaggio", "Corsa", "Nuoto", "Tennis", "Pallavolo", "Sollevamento pesi"};
    int sportImages[] = {R.drawable.boxing, R.drawable.climbig, R.drawable.cricket, R.drawable.cycling, R.drawable.football, R.drawable.krate, R.drawable.rowing, R.drawable.running, R.drawable.swiming, R.drawable.teniss, R.drawable.vallyball, R.drawable.weightlifting};

    /**
     * 0 means the pictures are drawn at random from the whole category (pickShuffled). 1 means they
     * are taken in array order (pickInOrder). Only Days of the Week, Seasons, Family and Directions
     * set it to 1.
     */
    int testMode = 0;
    /**
     * Round contents kept as parallel lists: picked_img.get(i) is the drawable shown for
     * picked_name.get(i). They start empty, the pickers append to them, and the next button and
     * the back handlers clear them.
     */
    public ArrayList<Integer> picked_img;
    public ArrayList<String> picked_name;
    /**
     * Category key read from the "OPTION" extra. getIncomingIntent calls equalsIgnoreCase on it,
     * so it must not be null or a NullPointerException escapes onCreate.
     */
    String option;

    /**
     * Hidden at the start of every round and made visible only by greet, so a new round can start
     * only after a correct answer.
     */
    ImageView next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init, which looks up every view in it by id; an
        // OutOfMemoryError while inflating it is only printed.
        try {

            setContentView(R.layout.activity_find_picture);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // init must come first: it reads the extras into option and creates the empty lists that
        // getIncomingIntent then fills through the pickers.
        init();
        getIncomingIntent();
    }

    /**
     * Reads the two extras, binds every view and its listener, creates the round lists, loads the
     * animations and stores the praise string ids.
     */
    private void init() {

        option = TestView.this.getIntent().getStringExtra("OPTION");
        cat_name = TestView.this.getIntent().getStringExtra("menu_italian");

        title = findViewById(R.id.title);
        title.setText(cat_name);
        tvName = findViewById(R.id.tvName);

        ImageView iv_back = findViewById(R.id.back);
        // Back arrow: finish makes isFinishing true, so a speech runnable still pending from
        // game_set or the volume button does nothing. The calls after finish still run in this
        // click, stopping BaseClass.tts and emptying the round lists.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestView.this.finish();
                BaseClass.tts.stop();
                picked_img.clear();
                picked_name.clear();
            }
        });

        // The application object must be a BaseClass, or this cast throws ClassCastException
        // during onCreate.
        baseClass = (BaseClass) getApplicationContext();

        ques = findViewById(R.id.test);

        // Created here, before getIncomingIntent runs, because both pickers only append to these
        // lists and never create them.
        picked_img = new ArrayList<>();
        picked_name = new ArrayList<>();

        greatStringId = R.string.great;
        greatJobStringId = R.string.greatjob;
        keepItUpStringId = R.string.keepitup;

        // Animation
        anim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.zoomin_zoomout_food);
        fade = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.fade_in);

        // Find View By Id for ImageView
        optionImage1 = findViewById(R.id.button1);
        optionImage2 = findViewById(R.id.button2);
        optionImage3 = findViewById(R.id.button3);
        optionImage4 = findViewById(R.id.button4);
        // Fifth image view. It gets no click listener, and its only other change is the FIT_XY
        // scale type for Food and Flowers.
        extraOptionImage = findViewById(R.id.ee);
        resultMark1 = findViewById(R.id.result1);
        resultMark2 = findViewById(R.id.result2);
        resultMark3 = findViewById(R.id.result3);
        resultMark4 = findViewById(R.id.result4);
        volume = findViewById(R.id.volume);

        next = findViewById(R.id.next);
        // Starts hidden; greet is the only place that shows it.
        next.setVisibility(View.INVISIBLE);

        // Set ClickListener
        optionImage1.setOnClickListener(this);
        optionImage2.setOnClickListener(this);
        optionImage3.setOnClickListener(this);
        optionImage4.setOnClickListener(this);
        volume.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * Maps the category key to its arrays, sets testMode for the ordered categories and builds the
     * first round. For Food and Flowers it also changes how the option pictures are scaled.
     */
    private void getIncomingIntent() {

        // If no branch matches, itemNames and itemImages stay null. pickShuffled then throws, the
        // catch below swallows it, and no pictures are loaded.
        if (option.equalsIgnoreCase("Alphabets")) {
            itemNames = alphabetLabels;
            itemImages = alphabetImages;
        } else if (option.equalsIgnoreCase("Numbers")) {
            itemNames = numberLabels;
            itemImages = numberImages;
        } else if (option.equalsIgnoreCase("Body Parts")) {
            itemNames = bodyPartLabels;
            itemImages = bodyPartImages;
        } else if (option.equalsIgnoreCase("Flowers")) {
            itemNames = flowerLabels;
            itemImages = flowerImages;
        } else if (option.equalsIgnoreCase("Birds")) {
            itemNames = birdLabels;
            itemImages = birdImages;
        } else if (option.equalsIgnoreCase("Fruits")) {
            itemNames = fruitLabels;
            itemImages = fruitImages;
        } else if (option.equalsIgnoreCase("Vegetables")) {
            itemNames = vegetableLabels;
            itemImages = vegetableImages;
        } else if (option.equalsIgnoreCase("Transportation")) {
            itemNames = transportLabels;
            itemImages = transportImages;
        } else if (option.equalsIgnoreCase("Shapes")) {
            itemNames = shapeLabels;
            itemImages = shapeImages;
        } else if (option.equalsIgnoreCase("Animals")) {
            itemNames = animalLabels;
            itemImages = animalImages;
        } else if (option.equalsIgnoreCase("Colors")) {
            itemNames = colorLabels;
            itemImages = colorImages;
        } else if (option.equalsIgnoreCase("Days of the Week")) {
            itemNames = dayLabels;
            itemImages = dayImages;
            testMode = 1;
        } else if (option.equalsIgnoreCase("Professions")) {
            itemNames = professionLabels;
            itemImages = professionImages;
        } else if (option.equalsIgnoreCase("Food")) {
            itemNames = foodLabels;
            itemImages = foodImages;
        } else if (option.equalsIgnoreCase("Clothes")) {
            itemNames = clothingLabels;
            itemImages = clothingImages;
        } else if (option.equalsIgnoreCase("Computer Parts")) {
            itemNames = computerPartLabels;
            itemImages = computerPartImages;
        } else if (option.equalsIgnoreCase("Stationary")) {
            itemNames = stationeryLabels;
            itemImages = stationeryImages;
        } else if (option.equalsIgnoreCase("Bathroom")) {
            itemNames = bathroomLabels;
            itemImages = bathroomImages;
        } else if (option.equalsIgnoreCase("Kitchen")) {
            itemNames = kitchenLabels;
            itemImages = kitchenImages;
        } else if (option.equalsIgnoreCase("Living Room")) {
            itemNames = livingRoomLabels;
            itemImages = livingRoomImages;
        } else if (option.equalsIgnoreCase("Months of the Year")) {
            itemNames = monthLabels;
            itemImages = monthImages;
        } else if (option.equalsIgnoreCase("Seasons")) {
            itemNames = seasonLabels;
            itemImages = seasonImages;
            testMode = 1;
        } else if (option.equalsIgnoreCase("Family")) {
            itemNames = familyLabels;
            itemImages = familyImages;
            testMode = 1;
        } else if (option.equalsIgnoreCase("Directions")) {
            itemNames = directionLabels;
            itemImages = directionImages;
            testMode = 1;
        } else if (option.equalsIgnoreCase("Sports")) {
            itemNames = sportLabels;
            itemImages = sportImages;
        }

        // In mode 1 the list is never shuffled: every round shows four neighbouring items from a
        // random start, so Days and Family reach all their items.
        try {
            // The same picker-then-game_set pair runs again from onClick each time next is tapped,
            // using the testMode chosen here.
            if (testMode == 0) {
                pickShuffled();
                game_set();
            } else if (testMode == 1) {
                pickInOrder();
                game_set();
            }
        } catch (Exception e) {

        }

        // FIT_XY scales each picture to the full size of its view on both axes without keeping its
        // aspect ratio. Other categories keep the scale type from the layout.
        if (option.equalsIgnoreCase("Food") || option.equalsIgnoreCase("Flowers")) {
            optionImage1.setScaleType(ImageView.ScaleType.FIT_XY);
            optionImage2.setScaleType(ImageView.ScaleType.FIT_XY);
            optionImage3.setScaleType(ImageView.ScaleType.FIT_XY);
            optionImage4.setScaleType(ImageView.ScaleType.FIT_XY);
            extraOptionImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    // Shows the first four picked images and speaks a randomly chosen target name
    private void game_set() {

        // Hides next again, since greet showed it during the previous round.
        next.setVisibility(View.INVISIBLE);

        // Slot k shows picked_img.get(k), so slot order equals list order. If the list is shorter,
        // the IndexOutOfBoundsException stops the loads at the missing index, and later slots keep
        // their old picture.
        try {
            Glide.with(this).load(picked_img.get(0)).into(optionImage1);
            optionImage1.startAnimation(fade);
            Glide.with(this).load(picked_img.get(1)).into(optionImage2);
            optionImage2.startAnimation(fade);
            Glide.with(this).load(picked_img.get(2)).into(optionImage3);
            optionImage3.startAnimation(fade);
            Glide.with(this).load(picked_img.get(3)).into(optionImage4);
            optionImage4.startAnimation(fade);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // getRandomNumber(0, 3) returns one of 0, 1, 2 or 3 with equal chance. It names the
        // correct slot and also indexes the name in picked_name.
        answer = getRandomNumber(0, 3);
        // Throws if fewer than answer + 1 names were picked.
        tvName.setText(picked_name.get(answer));

        // The name is read when the runnable fires, about 100 ms later. It uses whatever answer
        // and picked_name hold at that moment, unless the screen is finishing: its back handlers
        // empty the lists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    BaseClass.ConvertTextToSpeech(picked_name.get(answer), 1.0f);
            }
        }, 100);
    }

    /**
     * Returns a uniform int from min to max inclusive. For min 0 and max 3 it calls nextInt(4),
     * giving 0 to 3, then adds 0. max must be at least min, because nextInt throws
     * IllegalArgumentException for a bound of zero or less.
     */
    private int getRandomNumber(int min, int max) {
        return (new Random()).nextInt((max - min) + 1) + min;
    }

    /**
     * A click from a view that matches none of the compared fields falls through every branch and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        // Each slot sets tapped before greet/wrong, because both methods read it to find the result
        // mark.
        if (v == optionImage1) {
            tapped = 0;
            // A wrong tap leaves every slot enabled and answer unchanged, so the child can keep
            // tapping until a correct tap ends the round.
            if (answer == 0) {
                greet();
            } else {
                wrong();
            }
        } else if (v == optionImage2) {
            tapped = 1;
            if (1 == answer) {
                greet();
            } else {
                wrong();
            }
        } else if (v == optionImage3) {
            tapped = 2;
            if (2 == answer) {
                greet();
            } else {
                wrong();
            }
        } else if (v == optionImage4) {
            tapped = 3;
            if (3 == answer) {
                greet();
            } else {
                wrong();
            }
        } else if (v == volume) {

            // Replays the current target name after the same 100 ms delay used in game_set.
            // picked_name.get(answer) is read only when the runnable fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing())
                        BaseClass.ConvertTextToSpeech(picked_name.get(answer), 1.0f);
                }
            }, 100);

        } else if (v == next) {
            // The lists must be emptied before refilling. Otherwise pickShuffled's contains check
            // would skip every image already picked, and game_set would show the old first four
            // again.
            picked_img.clear();
            picked_name.clear();
            // Re-enables the three slots that greet disabled in the previous round.
            optionImage1.setEnabled(true);
            optionImage2.setEnabled(true);
            optionImage3.setEnabled(true);
            optionImage4.setEnabled(true);

            // Hides every tick or cross left from the previous round; greet or wrong set a new
            // image the next time a mark is shown.
            if (resultMark1.getVisibility() == View.VISIBLE) {
                resultMark1.setVisibility(View.INVISIBLE);
            }
            if (resultMark2.getVisibility() == View.VISIBLE) {
                resultMark2.setVisibility(View.INVISIBLE);
            }
            if (resultMark3.getVisibility() == View.VISIBLE) {
                resultMark3.setVisibility(View.INVISIBLE);
            }
            if (resultMark4.getVisibility() == View.VISIBLE) {
                resultMark4.setVisibility(View.INVISIBLE);
            }
            // Every category in the chain has at least four items, and both pickers add all of
            // them, so the refilled lists are long enough for game_set.
            if (testMode == 0) {
                pickShuffled();
                game_set();
            } else if (testMode == 1) {
                pickInOrder();
                game_set();
            }

        }
    }

    /**
     * Speaks the wrong-answer string and puts a red cross on the tapped slot. A later correct tap
     * on another slot leaves this cross visible until next is pressed.
     */
    public void wrong() {
        BaseClass.ConvertTextToSpeech(getString(R.string.wrong), 1.1f);

        if (tapped == 0) {
            resultMark1.setVisibility(View.VISIBLE);
            resultMark1.setImageResource(R.drawable.cross_red);
        } else if (tapped == 1) {
            resultMark2.setVisibility(View.VISIBLE);
            resultMark2.setImageResource(R.drawable.cross_red);
        } else if (tapped == 2) {
            resultMark3.setVisibility(View.VISIBLE);
            resultMark3.setImageResource(R.drawable.cross_red);
        } else if (tapped == 3) {
            resultMark4.setVisibility(View.VISIBLE);
            resultMark4.setImageResource(R.drawable.cross_red);
        }
    }

    /**
     * Marks the tapped slot with a tick, disables the other three, speaks a random praise and
     * shows next. The tapped slot stays enabled, so tapping it again repeats the tick and speaks a
     * new praise.
     */
    public void greet() {

        if (tapped == 0) {
            resultMark1.setVisibility(View.VISIBLE);
            resultMark1.setImageResource(R.drawable.tick);
            optionImage2.setEnabled(false);
            optionImage3.setEnabled(false);
            optionImage4.setEnabled(false);
        } else if (tapped == 1) {
            resultMark2.setVisibility(View.VISIBLE);
            resultMark2.setImageResource(R.drawable.tick);
            optionImage1.setEnabled(false);
            optionImage3.setEnabled(false);
            optionImage4.setEnabled(false);
        } else if (tapped == 2) {
            resultMark3.setVisibility(View.VISIBLE);
            resultMark3.setImageResource(R.drawable.tick);
            optionImage2.setEnabled(false);
            optionImage4.setEnabled(false);
            optionImage1.setEnabled(false);
        } else if (tapped == 3) {
            resultMark4.setVisibility(View.VISIBLE);
            resultMark4.setImageResource(R.drawable.tick);
            optionImage2.setEnabled(false);
            optionImage3.setEnabled(false);
            optionImage1.setEnabled(false);
        }

        // nextInt(3) returns 0, 1 or 2, which map to greatJobStringId, greatStringId and
        // keepItUpStringId, each with about a one-in-three chance.
        Random random = new Random();
        int index = random.nextInt(3);
        int praiseId = 0;
        if (index == 0)
            praiseId = greatJobStringId;
        else if (index == 1)
            praiseId = greatStringId;
        else
            praiseId = keepItUpStringId;
        BaseClass.ConvertTextToSpeech(getString(praiseId), 1.1f);

        // This is the only place next becomes visible.
        next.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the round by drawing every index once, in random order, and keeps only images and
     * names not already picked, so the order is random and no name is offered twice.
     */
    private void pickShuffled() {
        Random random = new Random();
        // Label and image arrays may differ in length; stay within both
        int length = Math.min(itemNames.length, itemImages.length);
        // Example: Shapes has length 12, so order holds 0 to 11. If the shuffle yields 7, 2, 11
        // and then others, picked_name starts with Pentagono, Croce and Triangolo, and game_set
        // shows those pictures first.
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            order.add(i);
        }
        Collections.shuffle(order, random);
        // An item is skipped when either its image or its name is already in the lists. In
        // Vegetables, "Zucca" sits at indexes 3 and 20, so whichever one the shuffle reaches
        // second is dropped and the round holds 25 items.
        for (int i = 0; i < length; i++) {
            int index = order.get(i);
            // Names and images are added together so their positions stay paired
            if (!picked_img.contains(itemImages[index]) && !picked_name.contains(itemNames[index])) {
                picked_img.add(itemImages[index]);
                picked_name.add(itemNames[index]);
            }
        }
    }

    /**
     * Adds every item in array order from a random start, wrapping, with no shuffling. It reads
     * itemImages[j] for each name index, so the image array must be at least as long as the label
     * array.
     */
    private void pickInOrder() {
        // Example: Days has length 7. With start 5, j runs 5, 6, 0, 1, 2, 3, 4, so the round shows
        // Sabato, Domenica, Lunedì and Martedì. nextInt(length) needs at least one label.
        Random random = new Random();
        int length = itemNames.length;
        int start = random.nextInt(length);
        // Logs the length and then every loop index at error level on each call.
        Log.e("length is", String.valueOf(length));
        for (int i = 0; i < length; i++) {
            Log.e("index is", String.valueOf(i));
            int j = (start + i) % length;
            // Images and names are deduplicated separately. The lists stay paired only while
            // neither array repeats a value, which holds for the four categories that use this
            // picker.
            if (!picked_img.contains(itemImages[j])) {
                picked_img.add(itemImages[j]);
            }
            if (!picked_name.contains(itemNames[j])) {
                picked_name.add(itemNames[j]);
            }
        }
    }

    /**
     * The toolbar home button does the same cleanup as the back arrow wired in init.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            TestView.this.finish();
            BaseClass.tts.stop();
            picked_img.clear();
            picked_name.clear();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The system back handling closes the screen. After that, the same cleanup runs: BaseClass.tts
     * is stopped and the round lists are emptied.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        textID = 0;
        BaseClass.tts.stop();
        picked_img.clear();
        picked_name.clear();
    }

    /**
     * Stops the shared BaseClass.tts however the screen is closed, covering exits that skip the
     * back handlers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseClass.tts.stop();
        textID = 0;
    }
}

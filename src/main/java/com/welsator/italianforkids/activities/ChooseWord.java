/*
 * Runs a picture quiz in which the screen shows one image and four Italian words, and the player
 * taps the word that names it. The category comes from the launching intent, and getIncomingIntent
 * points currentWords and currentImages at one pair of parallel arrays. A picker then fills
 * picked_name and picked_img from those arrays, and game_set shows the first four words plus the
 * image of one of them, chosen at random as the answer. onClick sends speaker taps to speech,
 * choice taps to greet or wrong (which mark the overlay image), and the next button, shown only by
 * greet, to a fresh pick. The picked lists, answer, tapped and mode are the state these methods
 * share, and the lists must be empty before each pick.
 */
package com.welsator.italianforkids.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welsator.italianforkids.R;
import com.welsator.italianforkids.baseclass.BaseClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The activity is the click listener for its own four word views, four speaker icons and the next
 * button. onClick tells these views apart by reference, so each one reacts only after init has
 * looked it up and registered it.
 */
public class ChooseWord extends AppCompatActivity implements View.OnClickListener {
    /**
     * Application object, cast in init. Speech is started through the static
     * BaseClass.ConvertTextToSpeech, while tts is stopped through this reference when the screen
     * is left.
     */
    public BaseClass baseClass;
    /**
     * 0 picks entries in random order through pickShuffled; 1 keeps array order through
     * pickInOrder. Only Seasons, Family and Directions set 1.
     */
    int mode = 0;
    /**
     * Category key read from the intent extra OPTION; getIncomingIntent compares it with the
     * category names without regard to case.
     */
    String option;
    /**
     * Heading read from the intent extra menu_italian and shown in title.
     */
    String cat_name;
    TextView title;
    /**
     * Slot 0 to 3 of the correct choice, set by game_set. The same index selects which picked_img
     * entry is drawn into image.
     */
    int answer;
    /**
     * Slot 0 to 3 of the choice tapped last. onClick writes it just before greet or wrong reads
     * it.
     */
    int tapped;
    /**
     * image holds the picture to be named. image2 is the overlay that shows a tick or a red cross
     * after a tap, and the next button hides it again.
     */
    ImageView image;
    ImageView image2;
    ImageView speaker1;
    ImageView speaker2;
    ImageView speaker3;
    ImageView speaker4;
    /**
     * Starts a new round. game_set hides it and only greet shows it, so it appears only after a
     * correct tap.
     */
    ImageView next;
    /**
     * These hold string resource ids, not text; greet resolves one of them with getString each
     * time it runs.
     */
    int greatMessage;
    int greatJobMessage;
    int keepItUpMessage;
    /**
     * Choice views in slot order. choiceK shows picked_name.get(K - 1), and onClick maps a tap on
     * choiceK to tapped = K - 1.
     */
    TextView choice1;
    TextView choice2;
    TextView choice3;
    TextView choice4;
    /**
     * Images of the current round, kept index-aligned with picked_name; entries 0 to 3 back the
     * four choices.
     */
    public ArrayList<Integer> picked_img;
    /**
     * Words of the current round. Entry i labels choice i + 1 and is the text speaker i + 1 reads
     * aloud.
     */
    public ArrayList<String> picked_name;
    /**
     * References to one category's word and image arrays, not copies. Entry i of each must
     * describe the same thing, because the pickers index both with a single j.
     */
    private String[] currentWords;
    private int[] currentImages;

    //Data arrays
    private String[] alphabetLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Each image array pairs by position with its word array: alphabetLetters[2], "C", goes with
     * alphabetImages[2]. Reordering one array without the other makes the quiz show the wrong word
     * as the label for a picture.
     */
    private int[] alphabetImages = {R.drawable._a, R.drawable._b, R.drawable._c, R.drawable._d, R.drawable._e,
            R.drawable._f, R.drawable._g, R.drawable._h, R.drawable._i, R.drawable._j,
            R.drawable._k, R.drawable._l, R.drawable._m, R.drawable._n, R.drawable._o,
            R.drawable._p, R.drawable._q, R.drawable._r, R.drawable._s, R.drawable._t,
            R.drawable._u, R.drawable._v, R.drawable._w, R.drawable._x, R.drawable._y,
            R.drawable._z};

    String[] numberWords = {"Uno", "Due", "Tre", "Quattro", "Cinque", "Sei", "Sette", "Otto", "Nove", "Dieci",
            "Undici", "Dodici", "Tredici", "Quattordici", "Quindici", "Sedici", "Diciassette", "Diciotto", "Diciannove", "Venti"};

    private int[] numberImages = {R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4, R.drawable.number5,
            R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.n10,
            R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15,
            R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20};

    private int[] bodyPartImages = {R.drawable.arm, R.drawable.nose, R.drawable.mouth, R.drawable.ear, R.drawable.tongue,
            R.drawable.neck, R.drawable.knee, R.drawable.toes, R.drawable.legs, R.drawable.lips,
            R.drawable.teeth, R.drawable.head, R.drawable.hair, R.drawable.shoulders, R.drawable.elbow,
            R.drawable.cheek, R.drawable.hand, R.drawable.eyes, R.drawable.foot};

    String[] bodyPartWords = {"Braccio", "Naso", "Bocca", "Orecchio", "Lingua", "Collo", "Ginocchio", "Dita dei piedi", "Gambe",
            "Labbra", "Denti", "Testa", "Capelli", "Spalle", "Gomito", "Guancia", "Mano", "Occhi", "Piede"};

    /**
     * Zucca appears at index 3 and at index 20. pickShuffled skips any word that is already
     * picked, so a round keeps only whichever of the two comes first in the shuffled order,
     * together with that entry's own image.
     */
    String[] vegetableWords = {"Peperone", "Barbabietola", "Zucca amara", "Zucca", "Melanzana", "Broccoli", "Cavolo", "Carota", "Cavolfiore",
            "Peperoncino", "Coriandolo", "Mais", "Cetriolo", "Aglio", "Piselli", "Gombo", "Limone", "Fieno",
            "Cipolla", "Patata", "Zucca", "Luffa", "Spinaci", "Pomodoro", "Igname", "Ravanello"};
    int[] vegetableImages = {
            R.drawable.vegecapsicum,
            R.drawable.vegebeetroot,
            R.drawable.vegebittergourd,
            R.drawable.vegebottlegourd,
            R.drawable.vegebrinjal,
            R.drawable.brocolli,
            R.drawable.vegecabbage,
            R.drawable.vegecarrot,
            R.drawable.vegecauliflower,
            R.drawable.vegechilli,
            R.drawable.vegecoriander,
            R.drawable.vegecorn,
            R.drawable.vegecucumber,
            R.drawable.vegegarlic,
            R.drawable.vegepeas,
            R.drawable.vegeladyfinger,
            R.drawable.vegelemon,
            R.drawable.vegefenugreek,
            R.drawable.vegeonion,
            R.drawable.vegepatato,
            R.drawable.vegepumpkin,
            R.drawable.vegeridge,
            R.drawable.vegespinach,
            R.drawable.vegetomato,
            R.drawable.vegeyam,
            R.drawable.vegeradish};

    String[] flowerWords = {"Aster", "Garofano", "Crisantemo", "Narciso", "Dalia", "Margherita", "Gelsomino", "Giglio",
            "Loto", "Magnolia", "Calendula", "Gloria mattutina", "Orchidea", "Viola del pensiero", "Papavero", "Rosa", "Girasole"};

    int[] flowerImages = {
            R.drawable.floweraster,
            R.drawable.carnation,
            R.drawable.chrysentemum,
            R.drawable.flowerdeffodil,
            R.drawable.dhalia,
            R.drawable.flowerdaisy,
            R.drawable.jasmine,
            R.drawable.lily,
            R.drawable.lotus,
            R.drawable.champaca,
            R.drawable.marrygold,
            R.drawable.morningglory,
            R.drawable.flowerorchid,
            R.drawable.pansy,
            R.drawable.flowerpoppy,
            R.drawable.flowerrose,
            R.drawable.flowersun};

    /**
     * "Colomba" and "Colomba " differ by a trailing space. contains compares exact strings, so
     * both entries can appear as choices in the same round.
     */
    String[] birdWords = {"Calopsitta", "Condor", "Colomba", "Anatra", "Kiwi", "Pellicano", "Pollo", "Martin Pescatore", "Gufo", "Pappagallo",
            "Gruccione", "Colomba ", "Pinguino", "Passero", "Tucano", "Tacchino"};

    int[] birdImages = {
            R.drawable.cocktail,
            R.drawable.ddeadlock,
            R.drawable.dove,
            R.drawable.duck,
            R.drawable.birdkiwi,
            R.drawable.helican,
            R.drawable.hen,
            R.drawable.kingfisher,
            R.drawable.owl,
            R.drawable.parrort,
            R.drawable.greenbee,
            R.drawable.peigon,
            R.drawable.penguin,
            R.drawable.sparrow,
            R.drawable.toucan,
            R.drawable.turkey};

    String[] fruitWords = {"Mela", "Banana", "Avocado", "Ciliegia", "Sapodilla", "Uva", "Guava", "Kiwi", "Mango", "Arancia", "Papaia",
            "Pera", "Ananas", "Prugna", "Melograno", "Fragola", "Litchi", "Anguria", "Albicocca", "Fico", "Melone", "Pesca"};

    int[] fruitImages = {
            R.drawable.apple,
            R.drawable.banana,
            R.drawable.avocado,
            R.drawable.cheery,
            R.drawable.fruitchikoo,
            R.drawable.grapes,
            R.drawable.fruitguava,
            R.drawable.fruitkiwi,
            R.drawable.fruitmango,
            R.drawable.orangef,
            R.drawable.fruitpapaya,
            R.drawable.pear,
            R.drawable.pineapple,
            R.drawable.plum,
            R.drawable.pomegranate,
            R.drawable.strawberry,
            R.drawable.lychee,
            R.drawable.watermellon,
            R.drawable.apricot,
            R.drawable.fruitfig,
            R.drawable.melon,
            R.drawable.peach};

    String[] transportWords = {"Bicicletta", "Barca", "TGV", "Autobus", "Auto", "Taxi", "Elicottero", "Moto", "Aereo",
            "Scuolabus", "Scooter", "Carro armato", "Carro trainato da buoi", "Ambulanza", "Autocisterna", "Autopompa",
            "Autogru", "Trattore", "Treno", "Camion"};

    int[] transportImages = {
            R.drawable.transbicycle,
            R.drawable.ship,
            R.drawable.bullet,
            R.drawable.transbus,
            R.drawable.car,
            R.drawable.transtaxi,
            R.drawable.helicopter,
            R.drawable.motorbike,
            R.drawable.plane,
            R.drawable.schoolbus,
            R.drawable.transscooter,
            R.drawable.transtank,
            R.drawable.cart,
            R.drawable.ambulance,
            R.drawable.transtanker,
            R.drawable.fire,
            R.drawable.crane,
            R.drawable.transtractor,
            R.drawable.transtrain,
            R.drawable.veh10};

    String[] shapeWords = {"Cerchio", "Ovale", "Croce", "Rombo", "Cuore", "Esagono", "Ottagono", "Pentagono", "Rettangolo",
            "Quadrato", "Stella", "Triangolo"};

    int[] shapeImages = {
            R.drawable.shapecircle,
            R.drawable.shapeoval,
            R.drawable.shapecross,
            R.drawable.rhombus,
            R.drawable.shapeheart,
            R.drawable.shapepologyn,
            R.drawable.shapeocta,
            R.drawable.shapepents,
            R.drawable.shaperect,
            R.drawable.shapesquare,
            R.drawable.star,
            R.drawable.shapetriangle};

    String[] colorWords = {"Rosso", "Blu", "Verde scuro", "Giallo", "Bianco", "Nero", "Grigio", "Arancione", "Marrone", "Porpora",
            "Oliva", "Verde chiaro", "Scarlatto"};

    int[] colorImages = {
            R.drawable.red,
            R.drawable.blue,
            R.drawable.dark_green,
            R.drawable.yellow,
            R.drawable.white,
            R.drawable.black,
            R.drawable.gray,
            R.drawable.orange,
            R.drawable.brown,
            R.drawable.purple,
            R.drawable.olive,
            R.drawable.lightgreen,
            R.drawable.peach};

    String[] animalWords = {"Capra", "Pecora", "Mucca", "Bue", "Yak", "Maiale", "Pollo", "Cavallo", "Asino", "Cammello",
            "Elefante", "Gatto", "Cane", "Topo"};

    int[] animalImages = {
            R.drawable.goat,
            R.drawable.sheep,
            R.drawable.cow,
            R.drawable.ox,
            R.drawable.yak,
            R.drawable.animal15,
            R.drawable.hen,
            R.drawable.horse,
            R.drawable.donkey,
            R.drawable.camel,
            R.drawable.elephant,
            R.drawable.cat,
            R.drawable.dog,
            R.drawable.animal14};

    String[] weekdayWords = {"Lunedì", "Martedì", "Mercoledì", "Giovedì", "Venerdì", "Sabato", "Domenica"};

    int[] weekdayImages = {
            R.drawable.monday,
            R.drawable.tues,
            R.drawable.wednes,
            R.drawable.thurs,
            R.drawable.friday,
            R.drawable.sds,
            R.drawable.sunday};

    String[] professionWords = {"Architetto", "Scienziato", "Pilota", "Chef", "Contadino", "Infermiera", "Dottore", "Pittore",
            "Ingegnere", "Poliziotto", "Astronauta", "Cantante", "Autista", "Maestro", "Cameriere", "Stilista", "Sarto",
            "Calzolaio", "Falegname", "Parrucchiere", "Presentatore", "Soldato", "Maturatore", "Assistente di volo",
            "Lavavetri", "Pulitore", "Lavanderia a secco", "Fabbro", "Orafo", "Spazzino", "Operaio", "Avvocato",
            "Meccanico", "Elettricista"};

    int[] professionImages = {
            R.drawable.jobsarchi,
            R.drawable.scientist,
            R.drawable.pilot,
            R.drawable.cheif,
            R.drawable.jobsfarmer,
            R.drawable.nurse,
            R.drawable.ddoctor,
            R.drawable.painter,
            R.drawable.jobsengineer,
            R.drawable.policeman,
            R.drawable.jobsastro,
            R.drawable.guitarist,
            R.drawable.driver,
            R.drawable.jobsteacher,
            R.drawable.waiter,
            R.drawable.jobsdesigner,
            R.drawable.tailor,
            R.drawable.cobbler,
            R.drawable.job8,
            R.drawable.job10,
            R.drawable.anchor,
            R.drawable.soilder,
            R.drawable.job13,
            R.drawable.airhostess,
            R.drawable.windowwasher,
            R.drawable.cleaner,
            R.drawable.drycleaner,
            R.drawable.blacksmith,
            R.drawable.goldsmith,
            R.drawable.sweeper,
            R.drawable.labour,
            R.drawable.laywer,
            R.drawable.mechanic,
            R.drawable.electrician};

    /**
     * Biscotti appears at index 6 and at index 28, each with a different image. As with any
     * repeated word, a round keeps only the entry drawn first.
     */
    String[] foodWords = {"Hamburger", "Pizza", "Roti", "Latte", "Succo", "Cioccolato", "Biscotti", "Pane", "Riso", "Torta", "Zuppa",
            "Sandwich", "Mandorle", "Uova", "Ghiaccio", "Tè", "Patatine", "Panino", "Popcorn", "Cagliata", "Dhal", "Curry",
            "Dhokla", "Dolci", "Gulab Jamun", "Jalebi", "Pasta", "Burro", "Biscotti", "Samosa"};

    int[] foodImages = {
            R.drawable.burger,
            R.drawable.pizza,
            R.drawable.roti,
            R.drawable.milk,
            R.drawable.juice,
            R.drawable.choclate,
            R.drawable.cookies,
            R.drawable.bread,
            R.drawable.rice,
            R.drawable.cake,
            R.drawable.noodles,
            R.drawable.sandwich,
            R.drawable.almonds,
            R.drawable.eggs,
            R.drawable.icecream,
            R.drawable.tea,
            R.drawable.fries,
            R.drawable.subway,
            R.drawable.popcorn,
            R.drawable.yougurt,
            R.drawable.dhal,
            R.drawable.curry,
            R.drawable.dhokla,
            R.drawable.sweets,
            R.drawable.gulabjamun,
            R.drawable.jalebi,
            R.drawable.pasta,
            R.drawable.butter,
            R.drawable.biscuits,
            R.drawable.samosa};

    String[] clothesWords = {"Camicia", "Gilet", "Maglietta", "Fazzoletto", "Cappello", "Pantaloni", "Pantaloni Corti", "Guanti",
            "Calzini", "Maglione", "Gonna", "Vestito", "Sciarpa", "Cappotto", "Felpa", "Scarpe", "Stivale", "Tacchi", "Sandalo"};

    int[] clothesImages = {
            R.drawable.shirt,
            R.drawable.vest,
            R.drawable.tshirt,
            R.drawable.handker,
            R.drawable.hate,
            R.drawable.trouser,
            R.drawable.jeanspent,
            R.drawable.gloves,
            R.drawable.sockes,
            R.drawable.sweater,
            R.drawable.skirt,
            R.drawable.frok,
            R.drawable.scarf,
            R.drawable.coat,
            R.drawable.jumper,
            R.drawable.shoes,
            R.drawable.longboot,
            R.drawable.hel,
            R.drawable.sandal};

    String[] computerPartWords = {"Cable Clip", "CD", "HDD", "Router", "Cuffie", "Tastiera", "RAM", "Monitor", "Scheda madre", "Mouse",
            "Stampante", "Ventola del Processore", "Processore", "Scanner", "Altoparlante", "Webcam", "Floppy disk", "HDMI"};

    int[] computerPartImages = {
            R.drawable.wireclip,
            R.drawable.cd,
            R.drawable.chard,
            R.drawable.rrouter,
            R.drawable.cheadphones,
            R.drawable.keyboard,
            R.drawable.ram,
            R.drawable.lcd,
            R.drawable.cmother,
            R.drawable.mouse,
            R.drawable.printer,
            R.drawable.processorfan,
            R.drawable.cpu,
            R.drawable.cscanner,
            R.drawable.cspeaker,
            R.drawable.cwebcam,
            R.drawable.floppy,
            R.drawable.hdmi};

    String[] stationeryWords = {"Zaino", "Matita", "Lavagna", "Appunti", "Orologio", "Libri", "Portapenne", "Righello", "Forbici",
            "Bussola", "Diario", "Mappa", "Scuolabus"};

    int[] stationeryImages = {
            R.drawable.bag,
            R.drawable.pencilebox,
            R.drawable.board,
            R.drawable.notebook,
            R.drawable.clock,
            R.drawable.books,
            R.drawable.pprotector,
            R.drawable.ruler,
            R.drawable.scissors,
            R.drawable.compass,
            R.drawable.dairy,
            R.drawable.map,
            R.drawable.schoolbus};

    private int[] kitchenImages = {R.drawable.fork, R.drawable.knife, R.drawable.chopper, R.drawable.spatula,
            R.drawable.bowl, R.drawable.pot, R.drawable.teapot, R.drawable.kettle,
            R.drawable.cuttingboard, R.drawable.pan, R.drawable.plate, R.drawable.rollingpin};

    String[] kitchenWords = {"Forchetta", "Coltello", "Tritatutto", "Spatola", "Ciotola", "Pentola",
            "Teiera", "Bollitore", "Tagliere", "Padella", "Piatto", "Rotolo"};

    private int[] livingRoomImages = {R.drawable.sofa, R.drawable.bed, R.drawable.sidetable, R.drawable.picture,
            R.drawable.armchair, R.drawable.bookshelf, R.drawable.chair1, R.drawable.cupboard,
            R.drawable.stool, R.drawable.cushion, R.drawable.table, R.drawable.chimney,
            R.drawable.tvstand};

    String[] livingRoomWords = {"Divano", "Letto", "Tavolino", "Quadro", "Poltrona", "Libreria",
            "Sedia", "Mobile", "Sgabello", "Cuscino", "Tavolo", "Camino", "Scrivania TV"};

    private int[] bathroomImages = {R.drawable.bathtub, R.drawable.mirror, R.drawable.towel, R.drawable.towelrack,
            R.drawable.vanity, R.drawable.sink, R.drawable.toiletpaper, R.drawable.soap,
            R.drawable.shampoo, R.drawable.washingmachine, R.drawable.washbasin, R.drawable.comb,
            R.drawable.combode, R.drawable.shower, R.drawable.theetbursh};

    String[] bathroomWords = {"Bagno", "Specchio", "Asciugamani", "Portasciugamani", "Toeletta", "Lavabo",
            "Carta igienica", "Sapone", "Shampoo", "Lavatrice", "Lavello", "Pettine",
            "Toilette", "Doccia", "Spazzolino da denti"};

    String[] monthWords = {"Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno", "Luglio", "Agosto",
            "Settembre", "Ottobre", "Novembre", "Dicembre"};

    int[] monthImages = {
            R.drawable.jan,
            R.drawable.feb,
            R.drawable.mar,
            R.drawable.apr,
            R.drawable.may,
            R.drawable.jun,
            R.drawable.jul,
            R.drawable.aug,
            R.drawable.sep,
            R.drawable.oct,
            R.drawable.nov,
            R.drawable.dec};

    /**
     * Family, like Seasons and Directions, runs with mode 1. With six entries and a random start
     * of 4, pickInOrder lists Nonna, Nonno, Padre, Madre, Figlia, Figlio, and game_set shows the
     * first four.
     */
    String[] familyWords = {"Padre", "Madre", "Figlia", "Figlio", "Nonna", "Nonno"};

    int[] familyImages = {
            R.drawable.father,
            R.drawable.mother,
            R.drawable.daughter,
            R.drawable.son,
            R.drawable.grandmotehr,
            R.drawable.grandfather};

    String[] directionWords = {"Nord", "Est", "Ovest", "Sud"};

    int[] directionImages = {
            R.drawable.up,
            R.drawable.right,
            R.drawable.left1,
            R.drawable.down,};

    /**
     * With only four entries, every mode 1 round shows all four seasons, rotated. A start of 2
     * gives Inverno, Primavera, Estate, Autunno.
     */
    String[] seasonWords = {"Estate", "Autunno", "Inverno", "Primavera"};

    int[] seasonImages = {
            R.drawable.summer,
            R.drawable.autum,
            R.drawable.winter,
            R.drawable.spring};

    String[] sportWords = {"Boxe", "Arrampicata", "Cricket", "Ciclismo", "Calcio", "Karate", "Canottaggio", "Corsa",
            "Nuoto", "Tennis", "Pallavolo", "Sollevamento pesi"};

    int[] sportImages = {
            R.drawable.boxing,
            R.drawable.climbig,
            R.drawable.cricket,
            R.drawable.cycling,
            R.drawable.football,
            R.drawable.krate,
            R.drawable.rowing,
            R.drawable.running,
            R.drawable.swiming,
            R.drawable.teniss,
            R.drawable.vallyball,
            R.drawable.weightlifting};

    /**
     * Order matters here. The layout must be set before init looks up views, and init must set
     * option and the view fields before getIncomingIntent reads option and game_set fills the
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_choose_word);
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError while inflating the layout is only printed; onCreate still goes
            // on to init.
            e.printStackTrace();
        }
        init();
        getIncomingIntent();
    }

    private void init() {
        // A missing OPTION extra leaves option null, which getIncomingIntent cannot handle, since
        // it calls a method on it.
        option = getIntent().getStringExtra("OPTION");
        cat_name = getIntent().getStringExtra("menu_italian");
        title = findViewById(R.id.title);
        title.setText(cat_name);
        image = findViewById(R.id.image);
        image2 = findViewById(R.id.image2);

        ImageView back_button = findViewById(R.id.back);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only schedules the close, so the speech stop and the list clearing after
                // it still run.
                finish();
                // baseClass is assigned a few lines below, but this click can only arrive after
                // init has returned, so the field is set by then.
                baseClass.tts.stop();
                picked_img.clear();
                picked_name.clear();
            }
        });

        // The cast holds only if the manifest names BaseClass as the application class; otherwise
        // it throws ClassCastException.
        baseClass = (BaseClass) getApplicationContext();
        // The lists are created here, before getIncomingIntent runs the first pick, which adds to
        // them.
        picked_img = new ArrayList<Integer>();
        picked_name = new ArrayList<String>();
        greatMessage = R.string.great;
        greatJobMessage = R.string.greatjob;
        keepItUpMessage = R.string.keepitup;
        choice1 = findViewById(R.id.tv1);
        choice2 = findViewById(R.id.tv2);
        choice3 = findViewById(R.id.tv3);
        choice4 = findViewById(R.id.tv4);
        speaker1 = findViewById(R.id.s1);
        speaker2 = findViewById(R.id.s2);
        speaker3 = findViewById(R.id.s3);
        speaker4 = findViewById(R.id.s4);
        next = findViewById(R.id.next);
        // All nine views share this activity as their listener.
        choice1.setOnClickListener(this);
        choice2.setOnClickListener(this);
        choice3.setOnClickListener(this);
        choice4.setOnClickListener(this);
        speaker1.setOnClickListener(this);
        speaker2.setOnClickListener(this);
        speaker3.setOnClickListener(this);
        speaker4.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    /**
     * option must be non-null, because equalsIgnoreCase is called on it outside the try
     * below. Matching ignores case. An option that matches no branch leaves currentWords and
     * currentImages null.
     */
    private void getIncomingIntent() {
        //Alphabets
        if (option.equalsIgnoreCase("Alphabets")) {
            // Each branch only rebinds the two array references; nothing is picked until the try
            // below.
            currentWords = alphabetLetters;
            currentImages = alphabetImages;
        }
        //Numbers
        else if (option.equalsIgnoreCase("Numbers")) {
            currentWords = numberWords;
            currentImages = numberImages;
        }
        //Body Parts
        else if (option.equalsIgnoreCase("Body Parts")) {
            currentWords = bodyPartWords;
            currentImages = bodyPartImages;
        }
        //Flowers
        else if (option.equalsIgnoreCase("Flowers")) {
            currentWords = flowerWords;
            currentImages = flowerImages;
        }
        //Birds
        else if (option.equalsIgnoreCase("Birds")) {
            currentWords = birdWords;
            currentImages = birdImages;
        }
        //Fruits
        else if (option.equalsIgnoreCase("Fruits")) {
            currentWords = fruitWords;
            currentImages = fruitImages;
        }
        //Vegetables
        else if (option.equalsIgnoreCase("Vegetables")) {
            currentWords = vegetableWords;
            currentImages = vegetableImages;
        }
        //Transportation
        else if (option.equalsIgnoreCase("Transportation")) {
            currentWords = transportWords;
            currentImages = transportImages;
        }
        //Shapes
        else if (option.equalsIgnoreCase("Shapes")) {
            currentWords = shapeWords;
            currentImages = shapeImages;
        }
        //Animals
        else if (option.equalsIgnoreCase("Animals")) {
            currentWords = animalWords;
            currentImages = animalImages;
        }
        //Colors
        else if (option.equalsIgnoreCase("Colors")) {
            currentWords = colorWords;
            currentImages = colorImages;
        }
        //Days of the Week
        else if (option.equalsIgnoreCase("Days of the Week")) {
            currentWords = weekdayWords;
            currentImages = weekdayImages;
        }
        //Professions
        else if (option.equalsIgnoreCase("Professions")) {
            currentWords = professionWords;
            currentImages = professionImages;
        }
        //Food
        else if (option.equalsIgnoreCase("Food")) {
            currentWords = foodWords;
            currentImages = foodImages;
        }
        //Clothes
        else if (option.equalsIgnoreCase("Clothes")) {
            currentWords = clothesWords;
            currentImages = clothesImages;
        }
        //Computer Parts
        else if (option.equalsIgnoreCase("Computer Parts")) {
            currentWords = computerPartWords;
            currentImages = computerPartImages;
        }
        //Stationary
        else if (option.equalsIgnoreCase("Stationary")) {
            currentWords = stationeryWords;
            currentImages = stationeryImages;
        }
        //Bathroom
        else if (option.equalsIgnoreCase("Bathroom")) {
            currentWords = bathroomWords;
            currentImages = bathroomImages;
        }
        //Kitchen
        else if (option.equalsIgnoreCase("Kitchen")) {
            currentWords = kitchenWords;
            currentImages = kitchenImages;
        }
        //Living Room
        else if (option.equalsIgnoreCase("Living Room")) {
            currentWords = livingRoomWords;
            currentImages = livingRoomImages;
        }
        //Months of the Year
        else if (option.equalsIgnoreCase("Months of the Year")) {
            currentWords = monthWords;
            currentImages = monthImages;
        }
        //Seasons
        else if (option.equalsIgnoreCase("Seasons")) {
            currentWords = seasonWords;
            currentImages = seasonImages;
            // mode 1 makes this category use pickInOrder, both for the first round and on every
            // press of next.
            mode = 1;
        }
        //Family
        else if (option.equalsIgnoreCase("Family")) {
            currentWords = familyWords;
            currentImages = familyImages;
            mode = 1;
        }
        //Directions
        else if (option.equalsIgnoreCase("Directions")) {
            currentWords = directionWords;
            currentImages = directionImages;
            mode = 1;
        }
        //Sports
        else if (option.equalsIgnoreCase("Sports")) {
            currentWords = sportWords;
            currentImages = sportImages;
        }

        // If no category matched, currentWords is null, so the picker throws NullPointerException,
        // the catch shows the toast and no round starts. mode is still 0 here unless one of the
        // three ordered categories set it.
        try {
            if (mode == 0) {
                pickShuffled();
                game_set();
            } else if (mode == 1) {
                pickInOrder();
                game_set();
            }
        } catch (Exception e) {
            // Any exception from picking lands here as a long toast. An IndexOutOfBoundsException
            // from game_set never reaches this catch, because game_set handles that itself.
            Toast.makeText(this, "In progress", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds to the picked lists without clearing them, so callers clear first, as onClick does for
     * next. For a category of n entries the lists end with up to n items, fewer when a word or an
     * image repeats.
     */
    private void pickShuffled() {
        // A fresh Random on each call, used only to shuffle the index list.
        Random random = new Random();
        // word and image lists may differ in length; only use indices present in both
        int numbersLength = Math.min(currentWords.length, currentImages.length);
        // Every index is drawn once, in random order, so a category of four or more entries always
        // gives four choices. The random draw order is what shuffles the four choices.
        ArrayList<Integer> order = new ArrayList<Integer>();
        // Builds the indices 0 to n - 1, where n is the shorter array length; for Alphabets that
        // is 0 to 25.
        for (int i = 0; i < numbersLength; i++) {
            order.add(i);
        }
        Collections.shuffle(order, random);
        for (int i = 0; i < numbersLength; i++) {
            // The shuffled order decides the slot of each entry. If order.get(0) is 7 for Numbers,
            // Otto lands in picked_name at 0 and choice1 reads Otto.
            int j = order.get(i);

            // image and word are added together so both lists stay aligned by index
            if (picked_img.contains(currentImages[j]) || picked_name.contains(currentWords[j])) {
                //Do nothing
            } else {
                // Duplicates are detected by image and by word, so two entries with the same word
                // are never both choices.
                picked_img.add(currentImages[j]);
                picked_name.add(currentWords[j]);
            }
        }
    }

    /**
     * Fills the picked lists with the category's entries in array order from a random start,
     * wrapping, and skipping words or images already present.
     */
    private void pickInOrder() {
        Random random = new Random();
        // Only the word array's length is used, so for a mode 1 category the image array must be
        // at least as long as the word array.
        int numbersLength = currentWords.length;
        // start lies between 0 and numbersLength - 1, so j below wraps through every index exactly
        // once.
        int start = random.nextInt(numbersLength);
        // Writes the length to logcat at error level under the tag "length is"; the loop logs each
        // index the same way.
        Log.e("length is", String.valueOf(numbersLength));

        for (int i = 0; i < numbersLength; i++) {
            Log.e("index is", String.valueOf(i));
            // mode 1 takes entries in array order from a random start, so the four choices are
            // four neighbouring words of the category and every word gets its turn.
            int j = (start + i) % numbersLength;
            // Unlike pickShuffled, the image and the word are checked and added separately, so the
            // two lists stay aligned by index only while neither array repeats a value.
            if (picked_img.contains(currentImages[j])) {
                //Do nothing
            } else {
                picked_img.add(currentImages[j]);
            }

            if (picked_name.contains(currentWords[j])) {
                //Do nothing
            } else {
                picked_name.add(currentWords[j]);
            }
        }
    }

    /**
     * Shows a round built from the first four picked entries and chooses which of them is the
     * answer.
     */
    private void game_set() {
        // Stays hidden until greet shows it, so a round cannot be skipped before a correct tap.
        next.setVisibility(View.INVISIBLE);
        try {
            // Needs at least four picked entries. With fewer, get throws after the earlier choices
            // are set, and answer and the image keep their previous values.
            choice1.setText(picked_name.get(0));
            choice2.setText(picked_name.get(1));
            choice3.setText(picked_name.get(2));
            choice4.setText(picked_name.get(3));
            // getRandomNumber(0, 3) returns one of 0, 1, 2 or 3, matching the four choice slots.
            answer = getRandomNumber(0, 3);
            // The image comes from the same index as the answer's word, which is why the picked
            // lists must stay aligned. For example, answer 2 shows picked_img.get(2) and makes
            // choice3 the correct tap.
            Glide.with(this).load(picked_img.get(answer)).into(image);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an int from min to max inclusive: nextInt((3 - 0) + 1) yields 0 to 3, and then min,
     * which is 0, is added. max must not be below min, or nextInt receives a bound that is not
     * positive and throws.
     */
    private int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }


    @Override
    public void onClick(View v) {
        if (v == speaker1) {
            // Each speaker reads aloud the word shown on its own row, whether or not the round has
            // been answered yet.
            BaseClass.ConvertTextToSpeech(picked_name.get(0), 1.0F);
        } else if (v == speaker2) {
            BaseClass.ConvertTextToSpeech(picked_name.get(1), 1.0F);
        } else if (v == speaker3) {
            BaseClass.ConvertTextToSpeech(picked_name.get(2), 1.0F);
        } else if (v == speaker4) {
            BaseClass.ConvertTextToSpeech(picked_name.get(3), 1.0F);
        } else if (v == choice1) {
            // tapped is set before greet or wrong runs, since both read it to decide what to show
            // and which choices to disable.
            tapped = 0;
            // Compares the tapped slot with answer from game_set. If answer is 2, only a tap on
            // choice3 calls greet.
            if (answer == 0) {
                greet();
            } else {
                wrong();
            }
        } else if (v == choice2) {
            tapped = 1;
            if (1 == answer) {
                greet();
            } else {
                wrong();
            }
        } else if (v == choice3) {
            tapped = 2;
            if (2 == answer) {
                greet();
            } else {
                wrong();
            }
        } else if (v == choice4) {
            tapped = 3;
            if (3 == answer) {
                greet();
            } else {
                wrong();
            }
        } else if (v == next) {
            // Both lists must be emptied before the next pick. pickShuffled and pickInOrder skip
            // anything already in the lists, so without the clear the next round would add nothing
            // and show the same four words again.
            picked_img.clear();
            picked_name.clear();
            // Re-enables the choices that greet disabled after the last correct tap.
            choice1.setEnabled(true);
            choice3.setEnabled(true);
            choice2.setEnabled(true);
            choice4.setEnabled(true);
            // Hides the tick or cross left over from the previous round.
            if (image2.getVisibility() == View.VISIBLE)
                image2.setVisibility(View.INVISIBLE);
            // Uses the same picker as the first round, because mode is fixed in getIncomingIntent.
            // Unlike that first call, no catch wraps this one.
            if (mode == 0) {
                pickShuffled();
                game_set();
            } else if (mode == 1) {
                pickInOrder();
                game_set();
            }
        }
    }


    /**
     * Speaks the R.string.wrong text and leaves answer and next untouched, so the round stays open
     * for another try.
     */
    public void wrong() {
        String wrong = getString(R.string.wrong);
        BaseClass.ConvertTextToSpeech(wrong, 1.1F);
        // Every branch shows the same red cross and disables nothing, so after a wrong tap the
        // player can try again. A tapped value outside 0 to 3 only speaks the message.
        if (tapped == 0) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        } else if (tapped == 1) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        } else if (tapped == 2) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        } else if (tapped == 3) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.cross_red);
        }
    }

    /**
     * Marks a correct tap. It shows the tick, disables the other three choices, speaks one of
     * three praise strings and reveals next; the tapped choice itself stays enabled.
     */
    public void greet() {
        if (tapped == 0) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            choice2.setEnabled(false);
            choice3.setEnabled(false);
            choice4.setEnabled(false);
        } else if (tapped == 1) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            choice1.setEnabled(false);
            choice3.setEnabled(false);
            choice4.setEnabled(false);
        } else if (tapped == 2) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            choice1.setEnabled(false);
            choice2.setEnabled(false);
            choice4.setEnabled(false);
        } else if (tapped == 3) {
            image2.setVisibility(View.VISIBLE);
            image2.setImageResource(R.drawable.tick);
            choice2.setEnabled(false);
            choice3.setEnabled(false);
            choice1.setEnabled(false);
        }
        Random r = new Random();
        // nextInt(3) yields 0, 1 or 2, each equally likely: 0 picks greatjob, 1 picks great and 2
        // picks keepitup.
        int index = r.nextInt(3);
        // The starting 0 is always replaced, because the else branch covers every index other than
        // 0 and 1.
        int praiseId = 0;
        if (index == 0) {
            praiseId = greatJobMessage;
        } else if (index == 1) {
            praiseId = greatMessage;
        } else {
            praiseId = keepItUpMessage;
        }
        String greet = getString(praiseId);
        BaseClass.ConvertTextToSpeech(greet, 1.1F);
        // Showing next here is the only way the player can move on to a new round.
        next.setVisibility(View.VISIBLE);
    }

    /**
     * Stops any speech and empties the picked lists, as the back icon in init does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        baseClass.tts.stop();
        picked_img.clear();
        picked_name.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech whenever the activity is destroyed, including after back or finish, so no
        // word keeps playing once the screen is closed.
        baseClass.tts.stop();
    }


}
